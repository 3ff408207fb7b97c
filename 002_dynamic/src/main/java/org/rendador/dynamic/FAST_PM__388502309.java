/*
 * Runs a fixed sequence of fifteen protected-mode x86 instructions, 51 bytes long and ending in a
 * conditional backward branch, directly against a Processor's registers, flags and DS-relative
 * memory. execute reads each register it needs once and gives each memory access its own try
 * block. Register and flag results stay in locals until either the final commit or a fault handler
 * writes them back. Each handler rebuilds the state as of the faulting instruction, moves eip to
 * that instruction's byte offset and passes the exception to handleProtectedModeException. The
 * four getters report fixed facts about the same 51-byte sequence and must stay consistent with
 * execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected mode block covering 15 x86 instructions (51 bytes).
 **/
public class FAST_PM__388502309 extends ProtectedModeTemplateBlock {
    /**
     * Expects p0.eip to hold the address of the block's first byte, because every fault path adds
     * a byte offset to it and the branch target is derived from it. p0 is not written until a
     * fault handler runs or the block finishes, so an exception leaves the Processor exactly at
     * the faulting instruction. The value returned is always the instruction count.
     */
    public int execute(Processor p0){
        // Returned unchanged on every exit, including each fault path, so the caller is told 15
        // even when a fault stopped execution partway through the sequence.
        int x86counter = 15;
        Segment ds;
        // DS is read from the Processor once, and every later memory access derives its segment
        // from this cached value. This relies on no instruction in the sequence changing DS.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p0.ds);
        int edi;
        // The first store uses EDI with zero displacement. In the x86 sequence it is the third
        // instruction, after a copy of EBP into ECX and an add to EBP. It is performed first here
        // because neither of those instructions touches EDI or AL, and their results are rebuilt
        // in the handler if the store faults.
        int addr0_nef_ADDR_EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                edi = p0.edi);
        int eax;
        // AL comes from the EAX value read here. The same eax local is later the base onto which
        // newly loaded bytes are merged, so it must not be refreshed from p0 afterwards.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = p0.eax);
        // Every register and flag change from the two earlier instructions is still held only in
        // locals, so a fault here requires rebuilding them in the handler before the Processor
        // sees them.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment,
                    addr0_nef_ADDR_EDI_addr0_edi, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException e) {
            // commit the register and flag state up to the faulting instruction, then hand over the fault
            int ebp;
            // ECX receives the original EBP, which is the effect of the instruction at offset 0.
            // EBP is read from p0 only inside the handler, so the main path does not pay for it
            // unless a fault occurs.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p0.ebp));
            // EBP becomes the original value plus 7832576, wrapping at 32 bits. For example, EBP 0
            // becomes 7832576 here.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            // Each flag helper receives the sum, the immediate and the original EBP, recomputed
            // rather than shared, so all six arithmetic flags describe the add that ends at offset
            // 8, the last flag-writing instruction before the store.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, edi);
            // Flags are set before registers, and only the registers changed so far (ECX and EBP)
            // are written. EDI, EAX and the rest are untouched in p0 and still hold their entry
            // values.
            p0.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.ebp = ebp_nef_STORE0_EBP_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            // Offset 8 is where the faulting store begins; the same value appears in getPositions.
            // With eip there, the exception handler sees the fault at the correct instruction.
            p0.eip += 8;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The second store writes BL to EDI plus the 8-bit displacement 80. The address is built
        // from a reset, then EDI, then the displacement; EDI is still unchanged at this point in
        // the sequence.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi), 80);
        int ebx;
        // BL is taken from the EBX read here. ebx is then the base for the later BL merges.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx = p0.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        } catch (ProcessorException e) {
            int ebp;
            // By offset 21, ECX has been copied from the original EBP and shifted right by 25. For
            // example, EBP 0x12345678 gives ECX 0x00000009, because only the top seven bits
            // survive.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p0.ebp))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int ebp_nef_STORE0_EBP_reg0;
            // EDX gets EBP after the first add, held in ebp_nef_STORE0_EBP_reg0 because the second
            // add starts from it.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)))));
            // The second add applies 7832576 again, so committed EBP is the original value plus
            // 15665152 mod 2^32. For example, 0 becomes 15665152.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            // The flags here come from the second add, with the intermediate EBP as the operand.
            // The shift and the first add have been superseded as flag sources by this later add.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), 80);
            p0.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // EBP, EDX and ECX are the three registers changed by offset 21; EAX, EBX, ESI and EDI
            // still hold their entry values in p0.
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            // 21 is the offset of the BL store, the sixth value among the distinct entries of
            // getPositions.
            p0.eip += 21;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The third access loads a byte from ESI plus the shifted ECX. This is the first point on
        // the main path where the ECX result is actually needed.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int ebp;
        int ecx_nef_STORE0_ECX_reg0;
        // ECX is computed inside the address expression and stored in ecx_nef_STORE0_ECX_reg0.
        // That one value then feeds this address, every later handler and the final commit. ebp is
        // first read from p0 in this same expression.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = p0.esi),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p0.ebp))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        // Declared outside the try so the loaded byte is usable after it. Java accepts this
        // because the catch block always returns.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException e) {
            int ebp_nef_STORE0_EBP_reg0;
            // At offset 27, EDX holds the intermediate EBP shifted right by 25, the same shift
            // already applied to ECX, and EBP has received both adds.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            // The shift flag helpers take the earlier add's flag as one input, along with the
            // shifted operand and count. How the two are combined is decided inside those helpers.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            // Auxiliary carry is still taken from the second add, because no shift helper for that
            // flag is used. The committed AF therefore reflects the add even though the shift came
            // later.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), ecx_nef_STORE0_ECX_reg0);
            p0.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            p0.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            p0.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            p0.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            p0.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            // Offset 27 is the byte load from ESI plus ECX.
            p0.eip += 27;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The byte from ESI plus ECX becomes the new AL. It is kept separate from eax so that the
        // merge is done once per exit path rather than here.
        int loadedAl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebp_nef_STORE0_EBP_reg0;
        int edx_nef_STORE0_EDX_reg0;
        // The fourth access loads from ESI plus EDX. EDX and the intermediate EBP are computed
        // here and reused by every later path. The shift operand is the EBP after only the first
        // add.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(25))));
        // Declared outside the try for the same definite-assignment reason as the previous load.
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment3,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            // The load at offset 27 completed, so the committed EAX must carry the loaded byte in
            // its low position while the other bits keep their entry value.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            // The instruction before offset 36 adds 160 to EDI. For example, EDI 0x1000 becomes
            // 0x10A0. Its flags replace the shift flags committed by the previous handler.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            // The immediate and the original EDI are captured in locals and reused by each flag
            // helper, instead of being recomputed as in the earlier handlers.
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
            p0.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.edi = edi_nef_STORE0_EDI_reg0;
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            p0.eax = eax_nef_STORE0_AL_eax_reg0;
            // Offset 36 is the byte load from ESI plus EDX. From here on, every exit writes all
            // seven changed registers: EAX, ECX, EDX, EBX, EBP, EDI and EIP.
            p0.eip += 36;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The byte from ESI plus EDX becomes the new BL, merged into EBX on each later exit.
        int loadedBl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The decremented dword sits at a fixed address, 1866328 in DS, with no base register, so
        // its address does not depend on any value computed in this block.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1866328);
        // Declared before the try because the decremented value decides ZF for the branch and
        // supplies the other arithmetic flags later.
        int reg0_nef_DEC_reg0;
        try {
            // Read, decrement and write share one try. A fault in either the read or the write
            // lands in the same handler, and no register depends on this instruction, so nothing
            // has to be undone.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate)));
        } catch (ProcessorException e) {
            // EAX and EBX both receive their loaded bytes, since both loads completed before
            // offset 39.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl);
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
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
            // The flags still come from the add to EDI, because the decrement did not complete and
            // must not change any flag.
            p0.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate), reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi)));
            p0.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            p0.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.edi = edi_nef_STORE0_EDI_reg0;
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            p0.eax = eax_nef_STORE0_AL_eax_reg0;
            // Offset 39 is the decrement of the dword at the fixed address.
            p0.eip += 39;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The sixth access reads a byte from the full EAX after its low byte was replaced. For
        // example, EAX 0x00401234 with a loaded byte 0x7F addresses 0x0040127F, if the merge
        // replaces only the low byte.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_AL_eax_reg0;
        // The merged EAX is kept in its own local because the next AL update is applied on top of
        // it, not on top of the entry EAX.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedAl));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment6,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            // The decrement completed, so parity, auxiliary carry, zero, sign and overflow come
            // from its result. No carry helper for it is used, so CF keeps the value from the add
            // to EDI.
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_AL_eax_reg0);
            p0.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            p0.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            p0.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.edi = edi_nef_STORE0_EDI_reg0;
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            p0.eax = eax_nef_STORE0_AL_eax_reg0;
            // Offset 45 is the byte load through EAX.
            p0.eip += 45;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The byte read through EAX replaces AL a second time.
        int translatedAl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // The seventh access reads through EBX after BL was replaced by the byte from ESI plus
        // EDX, so it follows the same lookup pattern as the EAX load.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, loadedBl));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment7,
                    addr0_nef_ADDR_EBX_addr0_ebx);
        } catch (ProcessorException e) {
            // AL now takes the byte read through EAX, merged on top of the EAX that already
            // carries the first loaded byte.
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    translatedAl);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            int reg0_nef_LOAD0_EDI_edi;
            int reg1_nef_LOAD1_ID_immediate;
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                    reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BL_ebx_reg0);
            p0.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            p0.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            p0.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.edi = edi_nef_STORE0_EDI_reg0;
            p0.ebp = ebp_nef_STORE0_EBP_reg01;
            p0.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            p0.eax = eax_nef_STORE0_AL_eax_reg01;
            // Offset 47 is the byte load through EBX.
            p0.eip += 47;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        int translatedBl = reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        // On the normal path both low bytes are replaced by their second loaded values; each merge
        // is built on the EAX or EBX produced by the previous merge.
        int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                translatedAl);
        int ebx_nef_STORE0_BL_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                translatedBl);
        // Final EBP is the original value plus two copies of 7832576, the same value every late
        // handler commits.
        int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_ID_immediate;
        // The EDI load and the immediate stay in locals so that both the branch handler and the
        // final flag computation can reuse them.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(160)));
        // CS is read only here, for the branch, since no earlier instruction fetches through it.
        Segment cs = p0.cs;
        // The instruction pointer is advanced past all 51 bytes, which is the fall-through address
        // when the branch is not taken. For example, a block starting at 0x2000 gives 0x2033.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip,
                51);
        // The signed 8-bit displacement -51 applied to the fall-through address gives the block's
        // own start. Continuing the example, 0x2033 minus 51 is 0x2000, so a taken branch repeats
        // this same sequence.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-51);
        // The branch depends only on ZF from the decrement. A nonzero result keeps looping, and
        // reaching zero falls through.
        boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The branch helper can raise a ProcessorException. The handler treats it as a fault
            // at offset 49 with every earlier instruction committed.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_DEC_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // Every register result of the fourteen completed instructions is committed here. eip
            // is then set to the branch's own offset rather than to a target.
            int eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0,
                    translatedAl);
            int ebx_nef_STORE0_BL_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_BL_ebx_reg0,
                    translatedBl);
            int ebp_nef_STORE0_EBP_reg02 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7832576)));
            // Reuses the EDI load and immediate captured on the main path, so this handler does
            // not reread p0.edi.
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_ID_immediate));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p0.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            p0.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            p0.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            p0.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            p0.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            p0.edi = edi_nef_STORE0_EDI_reg01;
            p0.ebp = ebp_nef_STORE0_EBP_reg02;
            p0.ebx = ebx_nef_STORE0_BL_ebx_reg02;
            p0.edx = edx_nef_STORE0_EDX_reg0;
            p0.ecx = ecx_nef_STORE0_ECX_reg0;
            p0.eax = eax_nef_STORE0_AL_eax_reg02;
            // Offset 49 is the conditional branch, the last instruction start in the sequence.
            p0.eip += 49;
            p0.handleProtectedModeException(e);
            return x86counter;
        }
        // The final flags mirror the last handler: carry from the add to EDI, and the rest from
        // the decrement whose ZF also drove the branch.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p0.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
        p0.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
        p0.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
        p0.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        p0.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
        p0.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip is assigned, not incremented, because the branch helper already returned an absolute
        // value: either the block start or the address just past it.
        p0.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        p0.edi = edi_nef_STORE0_EDI_reg0;
        p0.ebp = ebp_nef_STORE0_EBP_reg01;
        p0.ebx = ebx_nef_STORE0_BL_ebx_reg01;
        p0.edx = edx_nef_STORE0_EDX_reg0;
        p0.ecx = ecx_nef_STORE0_ECX_reg0;
        p0.eax = eax_nef_STORE0_AL_eax_reg01;
        // Every register written here was computed once on the main path. ESI is never written
        // because no instruction in the sequence changes it.
        return x86counter;
    }

    /**
     * 51 is the byte length that execute adds to eip for the fall-through address, and it is also
     * the largest value in getPositions.
     */
    public int getX86Length() { return 51; }

    /**
     * 15 matches the count execute returns on every exit, and the number of distinct values in
     * getPositions.
     */
    public int getX86Count() { return 15; }

    /**
     * Builds a new 80-entry array on each call, so a caller can modify the result without
     * affecting later calls. Its length matches the array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[80];
        ucodes[0] = 0x000000f1;
        ucodes[1] = 0x000000cd;
        ucodes[2] = 0x000000f1;
        ucodes[3] = 0x000000a8;
        ucodes[4] = 0xffff8400;
        ucodes[5] = 0x00000014;
        ucodes[6] = 0x00000101;
        ucodes[7] = 0x000000ca;
        ucodes[8] = 0x00000022;
        ucodes[9] = 0x0000000e;
        ucodes[10] = 0x0000013a;
        ucodes[11] = 0x00000042;
        ucodes[12] = 0x00000000;
        ucodes[13] = 0x000000cb;
        ucodes[14] = 0x0000001a;
        ucodes[15] = 0x00000019;
        ucodes[16] = 0x00000060;
        ucodes[17] = 0x000000cd;
        ucodes[18] = 0x000000d2;
        ucodes[19] = 0x000000f1;
        ucodes[20] = 0x000000d1;
        ucodes[21] = 0x000000f1;
        ucodes[22] = 0x000000a8;
        ucodes[23] = 0xffff8400;
        ucodes[24] = 0x00000014;
        ucodes[25] = 0x00000101;
        ucodes[26] = 0x000000ca;
        ucodes[27] = 0x00000083;
        ucodes[28] = 0x0000000e;
        ucodes[29] = 0x0000013a;
        ucodes[30] = 0x00000003;
        ucodes[31] = 0x00000050;
        ucodes[32] = 0x00000042;
        ucodes[33] = 0x00000000;
        ucodes[34] = 0x000000dc;
        ucodes[35] = 0x0000001a;
        ucodes[36] = 0x00000019;
        ucodes[37] = 0x00000060;
        ucodes[38] = 0x000000d1;
        ucodes[39] = 0x000000d2;
        ucodes[40] = 0x0000000e;
        ucodes[41] = 0x00000139;
        ucodes[42] = 0x00000134;
        ucodes[43] = 0x00000016;
        ucodes[44] = 0x00000018;
        ucodes[45] = 0x00000000;
        ucodes[46] = 0x000000d0;
        ucodes[47] = 0x000000a8;
        ucodes[48] = 0x000000a0;
        ucodes[49] = 0x00000014;
        ucodes[50] = 0x000000ce;
        ucodes[51] = 0x000000ca;
        ucodes[52] = 0x0000000e;
        ucodes[53] = 0x00000139;
        ucodes[54] = 0x00000135;
        ucodes[55] = 0x00000016;
        ucodes[56] = 0x00000051;
        ucodes[57] = 0x00000000;
        ucodes[58] = 0x0000000e;
        ucodes[59] = 0x000000e5;
        ucodes[60] = 0x00007a58;
        ucodes[61] = 0x000000a9;
        ucodes[62] = 0x0000004d;
        ucodes[63] = 0x000000a1;
        ucodes[64] = 0x00000282;
        ucodes[65] = 0x00000000;
        ucodes[66] = 0x0000000e;
        ucodes[67] = 0x00000133;
        ucodes[68] = 0x00000016;
        ucodes[69] = 0x00000018;
        ucodes[70] = 0x00000000;
        ucodes[71] = 0x0000000e;
        ucodes[72] = 0x00000136;
        ucodes[73] = 0x00000016;
        ucodes[74] = 0x00000051;
        ucodes[75] = 0x00000000;
        ucodes[76] = 0x00000002;
        ucodes[77] = 0x00000008;
        ucodes[78] = 0xffffffcd;
        ucodes[79] = 0x00000017;
	return ucodes;
    }

    /**
     * Builds a new 80-entry array whose values never decrease, running from 2 up to 51. It
     * contains fifteen distinct values, and every offset execute adds to eip on a fault (8, 21,
     * 27, 36, 39, 45, 47 and 49) is among them.
     */
    public int[] getPositions() {
        int[] positions = new int[80];
        positions[0] = 0x00000002;
        positions[1] = 0x00000002;
        positions[2] = 0x00000008;
        positions[3] = 0x00000008;
        positions[4] = 0x00000008;
        positions[5] = 0x00000008;
        positions[6] = 0x00000008;
        positions[7] = 0x00000008;
        positions[8] = 0x0000000a;
        positions[9] = 0x0000000a;
        positions[10] = 0x0000000a;
        positions[11] = 0x0000000a;
        positions[12] = 0x0000000a;
        positions[13] = 0x0000000d;
        positions[14] = 0x0000000d;
        positions[15] = 0x0000000d;
        positions[16] = 0x0000000d;
        positions[17] = 0x0000000d;
        positions[18] = 0x0000000d;
        positions[19] = 0x0000000f;
        positions[20] = 0x0000000f;
        positions[21] = 0x00000015;
        positions[22] = 0x00000015;
        positions[23] = 0x00000015;
        positions[24] = 0x00000015;
        positions[25] = 0x00000015;
        positions[26] = 0x00000015;
        positions[27] = 0x00000018;
        positions[28] = 0x00000018;
        positions[29] = 0x00000018;
        positions[30] = 0x00000018;
        positions[31] = 0x00000018;
        positions[32] = 0x00000018;
        positions[33] = 0x00000018;
        positions[34] = 0x0000001b;
        positions[35] = 0x0000001b;
        positions[36] = 0x0000001b;
        positions[37] = 0x0000001b;
        positions[38] = 0x0000001b;
        positions[39] = 0x0000001b;
        positions[40] = 0x0000001e;
        positions[41] = 0x0000001e;
        positions[42] = 0x0000001e;
        positions[43] = 0x0000001e;
        positions[44] = 0x0000001e;
        positions[45] = 0x0000001e;
        positions[46] = 0x00000024;
        positions[47] = 0x00000024;
        positions[48] = 0x00000024;
        positions[49] = 0x00000024;
        positions[50] = 0x00000024;
        positions[51] = 0x00000024;
        positions[52] = 0x00000027;
        positions[53] = 0x00000027;
        positions[54] = 0x00000027;
        positions[55] = 0x00000027;
        positions[56] = 0x00000027;
        positions[57] = 0x00000027;
        positions[58] = 0x0000002d;
        positions[59] = 0x0000002d;
        positions[60] = 0x0000002d;
        positions[61] = 0x0000002d;
        positions[62] = 0x0000002d;
        positions[63] = 0x0000002d;
        positions[64] = 0x0000002d;
        positions[65] = 0x0000002d;
        positions[66] = 0x0000002f;
        positions[67] = 0x0000002f;
        positions[68] = 0x0000002f;
        positions[69] = 0x0000002f;
        positions[70] = 0x0000002f;
        positions[71] = 0x00000031;
        positions[72] = 0x00000031;
        positions[73] = 0x00000031;
        positions[74] = 0x00000031;
        positions[75] = 0x00000031;
        positions[76] = 0x00000033;
        positions[77] = 0x00000033;
        positions[78] = 0x00000033;
        positions[79] = 0x00000033;
	return positions;
    }

}
