/*
 * Runs a fixed run of 9 x86 instructions, 33 bytes long, as one compiled block in protected mode.
 * Register and flag values are kept in locals and written back to cpu only at the end or inside a
 * fault handler. Each instruction that can fault is wrapped in its own try, and each handler
 * rebuilds the state reached before that instruction, commits it, and moves eip to the faulting
 * instruction's offset before handing the fault to the processor. getMicrocodes and getPositions
 * are parallel tables describing the same block, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Both getX86Count and every return from execute give 9, and getX86Length matches the last offset
 * in getPositions, so these constants must change together if the block changes.
 */
public class FAST_PM_255334531 extends ProtectedModeTemplateBlock {
    public int getX86Length() {
        return 33;
    }
    public int getX86Count() {
        return 9;
    }
    /**
     * Returns 9 on all four exit paths (three fault handlers and the normal end), so the caller
     * counts the block as fully run even when a fault was raised.
     */
    public int execute(Processor cpu) {
        Segment ds, seg0, seg1, cs;
        int addr0;
        int reg0, reg1, reg2, reg3;
        int result, target;
        boolean cf0, pf0, af0, zf0, sf0, of0;
        int ebx, ebp, esi, esiAdded, esiInc, edi, eip;
        // Both seg0 and seg1 are loaded from this one DS value, so a DS change inside the block
        // would not be seen.
        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // addr0 starts from this immediate base and later gets the shifted EDI added by the
        // ADDR_4EDI call.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
        esi = cpu.esi;
        // ESI is copied into EDI and then shifted by the immediate 13; as an example, if SHR is a
        // logical right shift, ESI 0x40000 gives EDI 0x20.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
        reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        // The STORE0 call's result stays in reg0 and is only committed to cpu.edi later, so a
        // fault below sees the original register file.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0, reg0);
        try {
            // The first memory access, a dword read through DS. If it fails, nothing has been
            // written to cpu yet.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // commit the state reached before the faulting load, then raise the fault
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            // Replays the ESI-to-EDI copy and shift so that edi holds the value the shift
            // instruction produced, since the shift completed before the faulting load.
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);

            // Each flag of the completed shift is rebuilt from the same replayed operands,
            // starting from the current cpu flag as input, so a flag the shift leaves unchanged
            // keeps its old value.
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg2);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0, reg1);

            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg2);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2, reg1);

            // Re-forms the faulting address without using the result, matching the normal path's
            // order of micro-operations up to the load.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0, reg0);

            // Only the shift's flags and EDI are committed here. ESI, EBX and EBP have not changed
            // yet at this point.
            cpu.setOverflowFlag(of0);
            cpu.setSignFlag(sf0);
            cpu.setZeroFlag(zf0);
            cpu.setParityFlag(pf0);
            cpu.setCarryFlag(cf0);
            cpu.edi = edi;
            // Moves eip to byte offset 5, where the faulting instruction starts; offset 5 also
            // appears in getPositions.
            cpu.eip += 5;
            // The fault goes to the processor only after the state is committed, so the handler
            // sees registers as they were just before the faulting instruction.
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        // A second handle to DS for the byte load.
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The dword just read replaces EDI, and the byte address is then that new EDI plus ESI.
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0, esi);
        try {
            // The second memory access, a byte read at DS:EDI+ESI.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr0);
        } catch (ProcessorException pe) {
            // commit the state reached before the faulting load, then raise the fault
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg2);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0, reg1);

            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0, reg1);

            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg2);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg2);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2, reg1);

            // Re-forms the EDI+ESI address, again only to mirror the normal path's steps.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, edi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0, esi);

            cpu.setOverflowFlag(of0);
            cpu.setSignFlag(sf0);
            cpu.setZeroFlag(zf0);
            cpu.setParityFlag(pf0);
            cpu.setCarryFlag(cf0);
            cpu.edi = edi;
            // Byte offset 12 is where the byte-load instruction starts.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        // BL = loaded byte, then BX = sign-extended BL
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(reg0);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);

        // EBP -= 12
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // reg0 keeps the old EBP and reg1 keeps 12 past this point, because the subtraction's
        // flags further down are computed from these two and the result.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);

        // SI += BX, then SI += 1
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg2, reg3);
        // The add and the increment are stored as separate values (esiAdded, esiInc) so the jump's
        // fault handler can rebuild the increment from esiAdded. Only the 16-bit SI part is
        // written; for example, SI 0xFFFF with BX 1 gives SI 0x0000 after the add.
        esiAdded = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg2);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2);
        esiInc = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAdded, reg2);

        // conditional jump on the sign of the subtraction
        cs = cpu.cs;
        // The fall-through eip is the block start plus the full 33-byte length; the jump call
        // either keeps it or replaces it using the immediate target below.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 33);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20091);
        // Only the sign flag of the subtraction is computed before the jump, because the jump
        // needs it; the other flags are computed afterwards on each path. For example, EBP 5 gives
        // a result of 0xFFFFFFF9, whose top bit is set.
        sf0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        try {
            // The jump call can throw, for example when the new eip is checked against CS, so it
            // has its own handler.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sf0);
        } catch (ProcessorException pe) {
            // All instructions before the jump have completed, so this handler commits EDI, ESI,
            // EBP, EBX and every flag of the subtraction, not just the shift's flags.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded);
            reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2);
            esiInc = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAdded, reg2);
            // The old EBP in reg0 is passed to the SUB flag helpers along with 12 in reg1 and the
            // result, which gives carry, auxiliary carry and overflow what they need from both
            // operands.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            af0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of0);
            cpu.setSignFlag(sf0);
            cpu.setZeroFlag(zf0);
            cpu.setAuxiliaryCarryFlag(af0);
            cpu.setParityFlag(pf0);
            cpu.setCarryFlag(cf0);
            cpu.edi = edi;
            cpu.esi = esiInc;
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            // Byte offset 27 is the start of the jump instruction, so the fault is reported at the
            // jump and not past the block.
            cpu.eip += 27;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        // The normal path computes the same subtraction flags as the jump's handler, from the same
        // operands.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cf0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        af0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zf0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        // The reset value is discarded; the call is kept to match the sequence used in the
        // handlers.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of0);
        cpu.setSignFlag(sf0);
        cpu.setZeroFlag(zf0);
        cpu.setAuxiliaryCarryFlag(af0);
        cpu.setParityFlag(pf0);
        cpu.setCarryFlag(cf0);
        // eip comes from the jump call, either the fall-through at offset 33 or the jump target.
        // The handlers instead add a fixed offset to cpu.eip.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esi = esiInc;
        cpu.ebp = ebp;
        cpu.ebx = ebx;
        return 9;
    }
    
    /**
     * One entry per micro-operation, 43 in all. Some entries are the immediates used in execute,
     * such as 1890416 and 20091, placed inline after their operation.
     */
    public int[] getMicrocodes() {
        return new int[] {
            204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 81,
            0, 131, 111, 15, 48, 83, 20, 40, 35, 48, 54, 40, 56, 241, 168, 12, 16, 257, 167, 2, 255, 20091, 422,
        };
    }

    /**
     * Parallel to getMicrocodes, with 43 entries, giving for each micro-operation the x86 byte
     * offset it belongs to. The values never decrease and run from 2 to 33, and the offsets used
     * in the fault handlers (5, 12 and 27) appear among them.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 19, 19, 19, 22, 22, 22, 22, 22, 24, 24, 
            24, 24, 27, 27, 27, 27, 27, 27, 33, 33, 33, 33,
        };
    }
    
    /**
     * Builds a debugging dump: the block's toString line, then one line per microcode entry as
     * index and value, for example "0: 204".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        // getMicrocodes builds a new array on each call, so reading it once here avoids building
        // it again for each entry.
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');
        return sb.toString();
    }
}
