/*
 * Runs a fixed sequence of nine guest instructions in protected mode as one Java method, reading
 * the guest registers and flags from a Processor and writing them back. Each step's result is kept
 * in locals, and nothing is written to the Processor until the end or until a memory access or
 * jump throws a ProcessorException. In that case the matching catch recomputes and writes back
 * only the state finished before the fault, advances eip by that instruction's byte offset, and
 * passes the exception to handleProtectedModeException. getMicrocodes and getPositions describe
 * the same block as two parallel 53-entry arrays, and getX86Length and getX86Count give its size.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every fault path and the normal path read cpu.ecx, cpu.ebp, cpu.eax, cpu.edx and cpu.edi as they
 * were on entry. They can do this because no register field is assigned until a catch or the final
 * commit runs.
 */
public class FAST_PM_557179589 extends ProtectedModeTemplateBlock {

    /**
     * Four memory accesses go through one DS segment: a dword load, two byte loads and a byte
     * store. A conditional jump then ends the block, and each of the five can throw. The returned
     * count is the same on every exit.
     */
    public int execute(Processor cpu) {
        // Never changed, so each return statement gives 9, the same value getX86Count reports.
        int executedCount = 9;
        Segment ds;
        // cpu.ds is read once into ds, and the same reference is passed to the load helper again
        // before each later memory access.
        Segment dsForLoad = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first access uses a constant address, 1866356, with no register in it, so it does
        // not depend on any earlier step.
        int addr0_nef_ADDR_ID_addr0_immediate = addr0_nef_ADDR_ID_addr0_immediate(0,
                1866356);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        // The first instructions of the block affect only registers, so a fault here needs only
        // their ecx and flag results written back.
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dsForLoad,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException ex) {
            // commit the two SHLD instructions before the faulting load
            int ebp;
            // Rebuilds ecx from cpu.ecx and cpu.ebp by running the SHLD helper twice, first with
            // immediate 22 and then with 6. The second call takes as input the ecx that the first
            // call stored. ebp is read once here and reused.
            int ecx_nef_STORE0_ECX_reg0 = ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp = cpu.ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)));
            // Each flag helper is called twice, nested. The inner call gets the CPU's current flag
            // and the operands of the step with immediate 22. The outer call gets the inner result
            // and the operands of the step with immediate 6, so each step's flag value feeds the
            // next.
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    reg2_nef_SHLD_O32_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(22))),
                    reg2_nef_SHLD_O32_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22))))),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(6)));
            // Parity, zero and sign are derived the same way as carry, except that they receive
            // the shifted register value rather than the SHLD_O32_reg0 operand.
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(22))),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(6)));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(22))),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(6)));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(22))),
                    reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(6)));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    reg2_nef_SHLD_O32_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(22))),
                    reg2_nef_SHLD_O32_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22))))),
                    reg1_nef_SHLD_O32_reg2(reg2_nef_LOAD2_IB_immediate(6)));
            addr0_nef_ADDR_ID_addr0_immediate(0, 1866356);
            // Flags are written before ecx and eip. This leaves the Processor in its
            // post-instruction state when the exception handler runs.
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // 12 is the offset of the faulting load, matching positions 7–13 in getPositions. A
            // block entered at eip 1000 would report the fault at 1012.
            cpu.eip += 12;
            // The exception is handed to the Processor, and the block returns at once without
            // touching the later registers.
            cpu.handleProtectedModeException(ex);
            return executedCount;
        }
        // memDword is the loaded value. It is used only as the addend to ebp, which is committed
        // at the end or in any later fault path.
        int memDword = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment dsForTable = seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebp;
        int ecx_nef_STORE0_ECX_reg0;
        // ecx goes through both SHLD steps and is then ANDed with 4095, which limits it to
        // 0..4095. The address is built from a reset base plus esi plus that ecx. For example, an
        // ecx of 0x12345ABC after the shifts becomes 0xABC (2748), giving esi+2748.
        int addr0_nef_ADDR_ECX_addr0_ecx = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                cpu.esi),
                ecx_nef_STORE0_ECX_reg0 = ecx_nef_STORE0_ECX_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                reg1_nef_LOAD1_EBP_ebp(ebp = cpu.ebp),
                reg2_nef_LOAD2_IB_immediate(22)))),
                reg1_nef_LOAD1_EBP_ebp(ebp),
                reg2_nef_LOAD2_IB_immediate(6)))),
                reg1_nef_LOAD1_ID_immediate(4095))));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // From here on, a fault must also commit the ebp+memDword addition and the AND result.
        // Both are finished even though the normal path stores ebp only near the end.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsForTable,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException ex) {
            // ebp is recomputed from the entry value of ebp plus memDword, exactly as the final
            // commit does.
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword));
            // Carry and overflow come from the no-argument helpers, while sign, zero and parity
            // are derived from the AND result.
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            // The auxiliary-carry flag comes from the addition instead, using the sum, memDword
            // and the original ebp. The later logical steps do not replace it.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword), memDword,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                    cpu.esi), ecx_nef_STORE0_ECX_reg0);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // ebp and ecx are written after the flags, then eip is moved to offset 24, matching
            // positions 23–28.
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // 24 matches the position values of microcodes 23–28. The handler therefore sees eip
            // at that offset from the block start.
            cpu.eip += 24;
            cpu.handleProtectedModeException(ex);
            return executedCount;
        }
        int tableByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment dsForTranslate = seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_AL_eax_reg0;
        // Only the low byte of eax is replaced with tableByte through the AL store helper. The new
        // eax then becomes the whole address of the second byte load, from a reset base.
        int addr0_nef_ADDR_EAX_addr0_eax = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(),
                eax_nef_STORE0_AL_eax_reg0 = eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                tableByte));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        // A fault here also commits eax, because the AL store was done before this load. eip goes
        // to offset 27.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsForTranslate,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException ex) {
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword), memDword,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_AL_eax_reg0);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // eax now holds tableByte in its low byte, so the handler sees the AL update that came
            // before the faulting load.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 27 matches positions 29–34 in getPositions.
            cpu.eip += 27;
            cpu.handleProtectedModeException(ex);
            return executedCount;
        }
        int translatedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment dsForStore = seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // edi is read once and kept, because the byte store uses it now and the increment further
        // on uses the same value.
        int addr0_nef_ADDR_EDI_addr0_edi = addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(),
                edi = cpu.edi);
        int edx_nef_STORE0_DL_edx_reg0;
        // The translated byte replaces the low byte of edx, and the DL value read back from that
        // new edx is the byte stored at DS:edi.
        int reg0_nef_LOAD0_DL_edx = reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                translatedByte));
        // If the write fails, edx is committed too because the DL update came before the store.
        // edi is not committed, because its increment has not run yet.
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsForStore,
                    addr0_nef_ADDR_EDI_addr0_edi, reg0_nef_LOAD0_DL_edx);
        } catch (ProcessorException ex) {
            // The same ebp, ecx, eax and flag values as in the previous fault path, with edx
            // added.
            int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword));
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword), memDword,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBP_ebp(ebp)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_SHLD_O32_reg0_reg1_reg2(reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(22)))),
                    reg1_nef_LOAD1_EBP_ebp(ebp),
                    reg2_nef_LOAD2_IB_immediate(6)))),
                    reg1_nef_LOAD1_ID_immediate(4095)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(),
                    edi);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // edx carries the translated byte in its low byte. The order of these register writes
            // does not matter, since each is independent.
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 29 matches positions 35–39.
            cpu.eip += 29;
            cpu.handleProtectedModeException(ex);
            return executedCount;
        }
        // The normal path computes the ebp+memDword sum only here, after all memory accesses have
        // succeeded. Each fault path recomputes the same sum itself.
        int ebp_nef_STORE0_EBP_reg0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                memDword));
        int reg0_nef_INC_reg0;
        // edi is increased from the value read before the store. The result feeds both the new edi
        // and every INC-based flag.
        int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_INC_reg0 = reg0_nef_INC_reg0(reg0_nef_LOAD0_EDI_edi(edi)));
        Segment cs = cpu.cs;
        // The fall-through eip is computed from cpu.eip and 38, the same length getX86Length
        // returns.
        int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                38);
        // 209 is passed as the immediate operand of the jump helper.
        int reg0_nef_LOAD0_ID_immediate = reg0_nef_LOAD0_ID_immediate(209);
        boolean zflag_nef_INC_O32_FLAGS_reg0;
        // The jump is decided only by the zero flag of the edi increment. The same boolean is also
        // committed as the zero flag.
        boolean jumpCondition = zflag_nef_INC_O32_FLAGS_reg0 = zflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        int eip_nef_JZ_O32_cs_eip_reg0_zflag;
        // The jump helper gets cs, the fall-through eip, the immediate and the condition. Its
        // result becomes cpu.eip only on the normal path.
        try {
            // conditional jump closing the block
            eip_nef_JZ_O32_cs_eip_reg0_zflag = eip_nef_JZ_O32_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, jumpCondition);
        } catch (ProcessorException ex) {
            // A fault in the jump commits everything, including the incremented edi. eip is moved
            // by 32, matching positions 45–48, not to the jump result.
            int ebp_nef_STORE0_EBP_reg01 = ebp_nef_STORE0_EBP_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp),
                    memDword));
            // Stores the same incremented value already computed, so edi is advanced by exactly
            // one step, not two.
            int edi_nef_STORE0_EDI_reg01 = edi_nef_STORE0_EDI_reg0(reg0_nef_INC_reg0);
            boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_INC_O32_FLAGS_reg0 = pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean aflag_nef_INC_O32_FLAGS_reg0 = aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_INC_O32_FLAGS_reg0 = sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean oflag_nef_INC_O32_FLAGS_reg0 = oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            // Parity, auxiliary, sign, overflow and zero come from the INC result, while carry
            // still comes from the no-argument bitwise helper, the same as on the normal path.
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            cpu.eip += 32;
            cpu.handleProtectedModeException(ex);
            return executedCount;
        }
        // The normal exit builds the same flag set as the last fault path, so a completed block
        // and a block interrupted at the jump leave the same flags.
        boolean cflag_nef_BITWISE_FLAGS_O32 = cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_INC_O32_FLAGS_reg0 = pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O32_FLAGS_reg0 = aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O32_FLAGS_reg0 = sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O32_FLAGS_reg0 = oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is set from the jump helper, either the fall-through value or the target based on
        // 209, depending on jumpCondition.
        cpu.eip = eip_nef_JZ_O32_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.edx = edx_nef_STORE0_DL_edx_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_AL_eax_reg0;
        // All register writes happen above, before this return, so the caller sees the whole
        // block's effect at once.
        return executedCount;
    }

    /**
     * Total guest byte length of the block. It equals the largest value in getPositions and the
     * length used for the fall-through eip.
     */
    public int getX86Length() {
        return 38;
    }

    /**
     * Number of guest instructions. It equals the nine distinct values in getPositions and the
     * count returned by execute.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * 53 entries, one for each entry of getPositions at the same index. The values are only
     * returned here, and execute does not read them.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[53];
        ret[0] = 203;
        ret[1] = 271;
        ret[2] = 300;
        ret[3] = 22;
        ret[4] = 372;
        ret[5] = 205;
        ret[6] = 216;
        ret[7] = 203;
        ret[8] = 271;
        ret[9] = 300;
        ret[10] = 6;
        ret[11] = 372;
        ret[12] = 205;
        ret[13] = 216;
        ret[14] = 241;
        ret[15] = 14;
        ret[16] = 229;
        ret[17] = 31348;
        ret[18] = 215;
        ret[19] = 20;
        ret[20] = 257;
        ret[21] = 202;
        ret[22] = 0;
        ret[23] = 203;
        ret[24] = 168;
        ret[25] = 4095;
        ret[26] = 57;
        ret[27] = 205;
        ret[28] = 191;
        ret[29] = 14;
        ret[30] = 313;
        ret[31] = 308;
        ret[32] = 22;
        ret[33] = 24;
        ret[34] = 0;
        ret[35] = 14;
        ret[36] = 307;
        ret[37] = 22;
        ret[38] = 115;
        ret[39] = 0;
        ret[40] = 110;
        ret[41] = 14;
        ret[42] = 314;
        ret[43] = 66;
        ret[44] = 0;
        ret[45] = 208;
        ret[46] = 54;
        ret[47] = 206;
        ret[48] = 170;
        ret[49] = 2;
        ret[50] = 255;
        ret[51] = 209;
        ret[52] = 417;
        return ret;
    }

    /**
     * The values never decrease across the array, from 8 up to 38. Each group of equal values
     * marks the end offset of one instruction, and the fault paths' eip steps of 12, 24, 27, 29
     * and 32 use these same numbers.
     */
    public int[] getPositions() {
        int[] ret = new int[53];
        ret[0] = 8;
        ret[1] = 8;
        ret[2] = 8;
        ret[3] = 8;
        ret[4] = 8;
        ret[5] = 8;
        ret[6] = 8;
        ret[7] = 12;
        ret[8] = 12;
        ret[9] = 12;
        ret[10] = 12;
        ret[11] = 12;
        ret[12] = 12;
        ret[13] = 12;
        ret[14] = 18;
        ret[15] = 18;
        ret[16] = 18;
        ret[17] = 18;
        ret[18] = 18;
        ret[19] = 18;
        ret[20] = 18;
        ret[21] = 18;
        ret[22] = 18;
        ret[23] = 24;
        ret[24] = 24;
        ret[25] = 24;
        ret[26] = 24;
        ret[27] = 24;
        ret[28] = 24;
        ret[29] = 27;
        ret[30] = 27;
        ret[31] = 27;
        ret[32] = 27;
        ret[33] = 27;
        ret[34] = 27;
        ret[35] = 29;
        ret[36] = 29;
        ret[37] = 29;
        ret[38] = 29;
        ret[39] = 29;
        ret[40] = 31;
        ret[41] = 31;
        ret[42] = 31;
        ret[43] = 31;
        ret[44] = 31;
        ret[45] = 32;
        ret[46] = 32;
        ret[47] = 32;
        ret[48] = 32;
        ret[49] = 38;
        ret[50] = 38;
        ret[51] = 38;
        ret[52] = 38;
        return ret;
    }
}
