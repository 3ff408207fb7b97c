/*
 * Runs, as one Java method, a 15-instruction, 51-byte stretch of emulated protected-mode x86 code.
 * The code makes two byte stores through EDI, two byte loads at ESI plus a value shifted down from
 * EBP, a decrement of a dword at a fixed DS address, two byte loads through EAX and EBX, and a
 * closing conditional branch on that decrement. execute reads the registers it needs from the
 * Processor once and computes every new register and flag value in locals. It writes them back to
 * cpu only at the end, so the memory accesses, which can throw ProcessorException, run while the
 * register effects are still pending. Each access and the branch has its own catch, which rebuilds
 * exactly the register and flag state of the instructions before the faulting one, moves EIP to
 * that instruction and passes the fault to handleProtectedModeException. The other four methods
 * report the block's byte length, its instruction count and a pair of 80-entry microcode and
 * position arrays that line up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only on the Processor it is given and on emulated
 * memory reached through the static helpers.
 */
public class FAST_PM_1359375579 extends ProtectedModeTemplateBlock {

    /**
     * Returns 15 on every path, both the normal end and each of the eight fault exits. Until a
     * return, the only visible side effects are the two byte stores and the dword decrement in
     * memory. Register and flag fields of cpu change only in the final commit or inside one catch,
     * so a fault never leaves half-updated registers.
     */
    public int execute(Processor cpu) {
        // Equals getX86Count. It is returned unchanged even when a fault stops the block after
        // only a few instructions.
        int count = 15;
        Segment ds;
        // DS is read from cpu once here, and every later access rebuilds its segment from this
        // same captured value. Nothing in the block writes cpu.ds, so all seven memory accesses
        // use one segment.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int edi;
        // The first store's address is EDI with displacement 0. The raw edi is kept in a local
        // because the second store's address (EDI+80) and the final EDI+160 both start from the
        // value read here.
        int addr0_nef_ADDR_EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                edi = cpu.edi);
        int eax;
        // Takes the low byte of EAX for the first store. The full eax is kept, because every later
        // AL write in the block merges a byte into this original EAX.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        // This byte store is the first memory access to run, but it is not the first instruction.
        // The catch below commits ECX and EBP updates and advances EIP by 8, which shows that two
        // register-only instructions come before it and that their results are held back until
        // now.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_EDI_addr0_edi, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException e) {
            // on a fault, commit the state of the instructions completed so far and hand over the exception
            int ebp;
            // The first pending instruction copies the original EBP into ECX. Only this value, not
            // a shifted one, is correct at this point, because the shift of ECX comes after the
            // store.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp));
            int ebp_nef_STORE0_EBP_reg0;
            // The second pending instruction adds 9322496 to the original EBP. For example, EBP =
            // 100663296 gives 109985792. The sum is committed to cpu.ebp below.
            int newEbp = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            // All six arithmetic flags come from that same EBP add, the last flag-writing
            // instruction before the store. Each flag helper rebuilds the sum and its operands
            // itself instead of sharing one computed value.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi);
            // The flags are written first and the registers next. EIP is then moved, and only
            // after that is the handler called, so handleProtectedModeException sees the processor
            // exactly as it stands at the faulting store.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = newEbp;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // Points EIP at the store itself, 8 bytes in. Without this, restarting from the block
            // start would repeat the copy and the add, leaving EBP raised by 2 * 9322496 instead
            // of once.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            // Ends the block after the handler runs. None of the later instructions take effect,
            // and the second store and the counter decrement have not happened.
            return count;
        }
        // The second byte store writes BL to DS:EDI+80. The address is rebuilt from the same
        // captured edi, because no EDI update has been committed yet.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), 80);
        int ebx;
        // BL comes from the EBX read here. ebx is kept so that the later BL merges build on the
        // value at block entry.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx = cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        } catch (ProcessorException e) {
            // A fault in the second store means five earlier instructions have finished. These are
            // the ECX copy, the shift of ECX, the EDX copy and both EBP adds. The handler rebuilds
            // all of them from the entry value of EBP.
            int ebp;
            int ecx_nef_STORE0_ECX_reg0;
            // ECX is the original EBP shifted right by 25, which leaves only its top bits. For
            // example, 100663296 >> 25 = 3. The inner store/load pair just models copying EBP into
            // ECX first.
            int newEcx = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int ebp_nef_STORE0_EBP_reg0;
            // EDX takes EBP as it stands after the first add and before the second. The same
            // expression also records that intermediate EBP for the flag and second-add
            // computations that follow.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)))));
            // The second add applies 9322496 again to the intermediate value, so the committed EBP
            // is the original plus 18644992.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            // The flags now come from the second EBP add, whose operands are the intermediate EBP
            // and 9322496. It replaces the first add as the most recent flag writer, and the ECX
            // shift came before it.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 80);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = newEcx;
            // Moves EIP to offset 21, the start of the faulting store.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The third access loads a byte from DS:ESI+ECX. The shifted ECX has to be known now to
        // form the address, so it is computed on the main path here and kept in
        // ecx_nef_STORE0_ECX_reg0 for every later commit.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int ebp;
        int ecx_nef_STORE0_ECX_reg0;
        // ESI is read from cpu only here, and its value is reused by the next load and by the
        // fault handlers. Example: EBP = 100663296 gives ECX = 3, so the byte comes from ESI+3.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = cpu.esi),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = cpu.ebp))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        // The loaded byte stays in a local. AL is not updated until the value is merged into EAX
        // later, so a later fault can still commit EAX correctly.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException e) {
            // A fault in the first ESI-based load leaves both shifts and both adds complete. The
            // handler commits ECX and EDX as shifted values, EBP as the double sum, and flags from
            // the shift of EDX.
            int ebp_nef_STORE0_EBP_reg0;
            int edx_nef_STORE0_EDX_reg0;
            // EDX is the first EBP sum shifted right by 25. For example, 109985792 >> 25 = 3,
            // because 3 * 33554432 = 100663296 is the largest multiple not above it.
            int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            // Each shift flag helper takes the matching flag of the preceding EBP add as its first
            // argument, along with the shifted operands and the count 25. The result may therefore
            // depend on the flag that was in force before the shift.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), ecx_nef_STORE0_ECX_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.edx = newEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // Moves EIP to offset 27, where the faulting load begins.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // This byte becomes the new AL, but it is only merged into EAX later. Keeping it separate
        // lets handlers commit EAX with or without it.
        int loadedAl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebp_nef_STORE0_EBP_reg0;
        int edx_nef_STORE0_EDX_reg0;
        // The fourth access loads a byte from DS:ESI+EDX. Building this address computes the first
        // EBP sum into ebp_nef_STORE0_EBP_reg0 and the shifted EDX. Both stay live to the end of
        // execute and feed every later commit.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment3,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            // A fault here means the EBP-based steps and the first ESI load have finished, and so
            // has an add of 160 to EDI. The handler commits all of them and starts EIP at offset
            // 36.
            int eax_nef_STORE0_AL_eax_reg0;
            // Merges the loaded byte into the low byte of EAX as an AL write, keeping the upper 24
            // bits. For example, EAX 0x12345678 with byte 0x9A becomes 0x1234569A.
            int newEax = eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            // EDI gets the entry value plus 160. For example, 1000 becomes 1160. The loaded EDI
            // and the constant are kept in locals so the flag helpers below reuse the same
            // operands.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            // The flags now come from the EDI add, because it is the last flag-writing instruction
            // before this load.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), edx_nef_STORE0_EDX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = newEax;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The second looked-up byte, pending as the new BL.
        int loadedBl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment counterWriteSegment;
        // The decrement reads and writes the same DS location, so one segment value serves as both
        // the read segment and the write segment.
        Segment counterReadSegment = counterWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate;
        // The dword decremented by the block sits at a fixed offset, 1866328 within DS, and does
        // not depend on any register.
        int counterAddress = addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1866328);
        int reg0_nef_DEC_reg0;
        // The read, decrement and write sit in one try. A fault on the read means nothing is
        // written. reg0_nef_DEC_reg0 is assigned only when the decrement runs, and every later
        // flag computation reads it.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(counterWriteSegment,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(counterReadSegment,
                    counterAddress)));
        } catch (ProcessorException e) {
            // A fault in the decrement commits everything before it, including BL from the second
            // ESI load. The flags still come from the EDI add, because the decrement did not
            // complete.
            int eax_nef_STORE0_AL_eax_reg0;
            int newEax = eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int ebx_nef_STORE0_BL_ebx_reg0;
            // Merges the loaded byte into the low byte of EBX, keeping the upper 24 bits of the
            // entry EBX.
            int newEbx = ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            // The overflow flag for the EDI add is computed directly inside the setter instead of
            // through a local. Its value is the same as in the other handlers.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi)));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = newEbx;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = newEax;
            // Moves EIP to offset 39, the start of the decrement.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The fifth access loads the byte at DS:EAX. EAX is first rebuilt with the looked-up AL,
        // and the whole 32-bit result is used as the address, not just AL.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_AL_eax_reg0;
        // Example: entry EAX 0x00002000 with AL byte 0x41 gives the address 0x00002041.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment6,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException e) {
            // A fault here means the decrement has finished. The handler commits the decrement's
            // flags and EAX holding the first loaded byte (not yet replaced by the byte from
            // DS:EAX), and starts EIP at offset 45.
            int ebx_nef_STORE0_BL_ebx_reg0;
            int newEbx = ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            // Overflow, sign, zero, auxiliary-carry and parity are taken from the decremented
            // value. Under x86 rules a decrement leaves the carry flag unchanged, so carry still
            // comes from the earlier EDI add.
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0;
            boolean zeroFlag = zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_AL_eax_reg0);
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = newEbx;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The byte read from DS:EAX, which becomes AL.
        int translatedAl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // Builds EBX with the looked-up BL and uses all 32 bits as the address for the next byte
        // load, just as the EAX load does.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment7,
                    addr0_nef_ADDR_EBX_addr0_ebx);
        } catch (ProcessorException e) {
            // A fault here means the EAX load finished. The handler merges its byte on top of the
            // already-merged EAX, commits EBX with the earlier byte, and starts EIP at offset 47.
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    translatedAl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0;
            boolean zeroFlag = zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BL_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg01;
            // Moves EIP to offset 47, the start of the faulting EBX load.
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The byte read from DS:EBX, which becomes BL.
        int translatedBl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        // Final EAX: the merged EAX with its low byte replaced again by the byte from DS:EAX. Only
        // the last merge survives in AL.
        int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                translatedAl);
        // Final EBX is built the same way from the byte read through EBX.
        int ebx_nef_STORE0_BL_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                translatedBl);
        // Final EBP: the first sum plus 9322496 once more, so the entry EBP plus twice that
        // constant.
        int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_ID_immediate;
        // Final EDI, the entry value plus 160. The two operand locals are also read by the
        // carry-flag helper and by the branch's fault handler.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
        // CS is read only here, because just the branch needs it.
        Segment cs = cpu.cs;
        // Advances EIP past all 51 bytes of the block before the branch offset is applied.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                51);
        // Displacement -51: starting at EIP value E, the advanced EIP is E + 51, so E + 51 - 51
        // lands back on E, the start of this block.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-51);
        boolean zflag_nef_DEC_O32_FLAGS_reg0;
        // The branch tests the zero flag from the decrement. If the dword was 1, it becomes 0 and
        // the flag is set; if it was 5, it becomes 4 and the flag is clear.
        boolean zeroFlag = zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // The branch helper can throw ProcessorException. It is handled like the memory faults,
        // but only after every data instruction has already taken effect.
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
        } catch (ProcessorException e) {
            // A branch fault commits the state after all 14 earlier instructions, with the final
            // EAX, EBX, EBP, EDI and the decrement's flags. EIP is moved to offset 49, where the
            // branch starts.
            int eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    translatedAl);
            int ebx_nef_STORE0_BL_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                    translatedBl);
            int ebp_nef_STORE0_EBP_reg02 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9322496)));
            // Rebuilds EDI from the operand locals kept at the final EDI computation, so it equals
            // the value the normal path would commit.
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.ebp = ebp_nef_STORE0_EBP_reg02;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg02;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg02;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // On the normal path, carry again comes from the EDI add and the other five flags from the
        // decrement, matching what a fault in the last two loads or the branch would commit.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commits all flags and registers at once, only after the branch has succeeded. No earlier
        // normal-path statement writes a cpu register field.
        cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // EIP is set outright to the branch result rather than incremented, because the helper
        // already includes the 51-byte advance and the -51 offset.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg01;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg01;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_AL_eax_reg01;
        // Returns 15 whether the branch goes back to the block start or falls through.
        return count;
    }

    /**
     * Matches the 51 passed to the EIP update, the size of the -51 back-branch and the last value
     * in getPositions.
     */
    public int getX86Length() {
        return 51;
    }

    /**
     * Matches the count returned by execute and the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * Builds a fresh 80-entry array on each call, so callers may change the result without
     * affecting later calls. Entry i belongs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[80];

        // The values are stored exactly as listed. Their order must stay aligned with the
        // positions array, because both are indexed in step.
        microcodes[0] = 241;
        microcodes[1] = 205;
        microcodes[2] = 241;
        microcodes[3] = 168;
        microcodes[4] = 16384;
        microcodes[5] = 20;
        microcodes[6] = 257;
        microcodes[7] = 202;
        microcodes[8] = 34;
        microcodes[9] = 14;
        microcodes[10] = 314;
        microcodes[11] = 66;
        microcodes[12] = 0;
        microcodes[13] = 203;
        microcodes[14] = 26;
        microcodes[15] = 25;
        microcodes[16] = 96;
        microcodes[17] = 205;
        microcodes[18] = 210;
        microcodes[19] = 241;
        microcodes[20] = 209;
        microcodes[21] = 241;
        microcodes[22] = 168;
        microcodes[23] = 16384;
        microcodes[24] = 20;
        microcodes[25] = 257;
        microcodes[26] = 202;
        microcodes[27] = 131;
        microcodes[28] = 14;
        microcodes[29] = 314;
        microcodes[30] = 3;
        microcodes[31] = 80;
        microcodes[32] = 66;
        microcodes[33] = 0;
        microcodes[34] = 220;
        microcodes[35] = 26;
        microcodes[36] = 25;
        microcodes[37] = 96;
        microcodes[38] = 209;
        microcodes[39] = 210;
        microcodes[40] = 14;
        microcodes[41] = 313;
        microcodes[42] = 308;
        microcodes[43] = 22;
        microcodes[44] = 24;
        microcodes[45] = 0;
        microcodes[46] = 208;
        microcodes[47] = 168;
        microcodes[48] = 160;
        microcodes[49] = 20;
        microcodes[50] = 206;
        microcodes[51] = 202;
        microcodes[52] = 14;
        microcodes[53] = 313;
        microcodes[54] = 309;
        microcodes[55] = 22;
        microcodes[56] = 81;
        microcodes[57] = 0;
        microcodes[58] = 14;
        microcodes[59] = 229;
        microcodes[60] = 31320;
        microcodes[61] = 169;
        microcodes[62] = 77;
        microcodes[63] = 161;
        microcodes[64] = 642;
        microcodes[65] = 0;
        microcodes[66] = 14;
        microcodes[67] = 307;
        microcodes[68] = 22;
        microcodes[69] = 24;
        microcodes[70] = 0;
        microcodes[71] = 14;
        microcodes[72] = 310;
        microcodes[73] = 22;
        microcodes[74] = 81;
        microcodes[75] = 0;
        microcodes[76] = 2;
        microcodes[77] = 8;
        microcodes[78] = -51;
        microcodes[79] = 23;

        return microcodes;
    }

    /**
     * Also returns a fresh 80-entry array. Its values never decrease, run from 2 to 51, and fall
     * into 15 runs of equal values.
     */
    public int[] getPositions() {
        int[] positions = new int[80];

        // Each handler's EIP increment (8, 21, 27, 36, 39, 45, 47 and 49) appears among these
        // values, so this array and the handlers agree on the byte offsets.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 24;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 27;
        positions[35] = 27;
        positions[36] = 27;
        positions[37] = 27;
        positions[38] = 27;
        positions[39] = 27;
        positions[40] = 30;
        positions[41] = 30;
        positions[42] = 30;
        positions[43] = 30;
        positions[44] = 30;
        positions[45] = 30;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        positions[49] = 36;
        positions[50] = 36;
        positions[51] = 36;
        positions[52] = 39;
        positions[53] = 39;
        positions[54] = 39;
        positions[55] = 39;
        positions[56] = 39;
        positions[57] = 39;
        // The run of value 45 has eight entries, the longest in the array. It lines up with
        // microcode entries 58 through 65.
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 45;
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 45;
        positions[65] = 45;
        positions[66] = 47;
        positions[67] = 47;
        positions[68] = 47;
        positions[69] = 47;
        positions[70] = 47;
        positions[71] = 49;
        positions[72] = 49;
        positions[73] = 49;
        positions[74] = 49;
        positions[75] = 49;
        // The final run of four entries carries 51, equal to getX86Length. It pairs with the last
        // four microcode entries.
        positions[76] = 51;
        positions[77] = 51;
        positions[78] = 51;
        positions[79] = 51;

        return positions;
    }

}
