/*
 * Runs a fixed, precompiled run of eight guest instructions, 39 bytes long, against a Processor in
 * protected mode, and reports that run through its length, instruction count, micro-op table and
 * position table. execute keeps every register result and every flag input in locals and writes
 * them to cpu only when it leaves, either at the end or inside the catch block of the step that
 * failed. All memory goes through the ds segment read once at the start, and each step feeds on
 * values the step before left in locals, so the steps must keep their order. The last step picks
 * the next eip from a zero test on bit 0 of a loaded byte, and every exit of execute returns 8,
 * the value getX86Count gives.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; each table method builds a new array on every call, so callers can change what
 * they get without affecting later calls.
 */
public class FAST_PM__1082411429 extends ProtectedModeTemplateBlock {

    // On a fault, each handler commits the flags and registers of the instructions
    // completed so far, advances eip to the faulting instruction and hands over the exception.
    public int execute(Processor cpu) {
        Segment ds, seg0_obj0, seg0_obj1;
        // cpu.ds is read once here and every later segment load reuses this local; seg0_obj0 and
        // seg0_obj1 hold the same segment, one used for the read and one for the write-back of
        // step one.
        seg0_obj1 = seg0_obj0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0_int0, addr0_int1;
        // Both address locals hold the same value, so the load and the store of step one hit the
        // identical ds offset; this step starts from 0 where later steps start from
        // addr0_nef_MEM_RESET().
        addr0_int1 = addr0_int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        // Left unassigned and filled by nested assignments inside the try; the compiler accepts
        // their later use because every catch block ends in a return.
        int t0_int0;
        int t1_int0;
        int t0_int1;
        try {
            t0_int0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_obj1, addr0_int1);
            // The nested assignments keep the immediate 2 in t1_int0 and the SUB result in
            // t0_int1; no flag is computed here, and every later handler and the tail rebuild the
            // SUB flags from t0_int0, t1_int0 and t0_int1, so these three locals must stay live
            // until the end.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_obj0, addr0_int0, t0_int1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0_int0, t1_int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        }
        catch (ProcessorException e) {
            // Nothing has completed yet, so no flag or register is written and eip stays at the
            // start of the block when the exception is handed to the processor.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the word at the same address step one just wrote, so word1 sees the value that
        // store left in memory.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        int word1;
        try {
            word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e) {
            boolean b1, b2, b3, b4, b5, b6;
            // Only the SUB of step one has finished, so only its six flags are committed here,
            // with eip moved 8 bytes to where the second instruction begins.
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0_int1);
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0_int1);
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            b4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0_int1);
            b5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0_int1);
            b6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
            cpu.setOverflowFlag(b6);
            cpu.setSignFlag(b5);
            cpu.setZeroFlag(b4);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // A fresh segment from the same ds captured at the start of execute.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int t1_int3;
        // Read from the inside out: word1 replaces the low 16 bits of cpu.ebx to give t1_int3,
        // that value goes to edi, is shifted right by 13 and stored back to edi, and the address
        // is the immediate plus four times that edi. For word1 = 0xA000 (40960), 40960 >> 13 = 5
        // and the address is 1890448 + 20 = 1890468. The shifted edi is not kept in a local, so
        // the handler below rebuilds it from t1_int3.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, word1)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int t0_int2;
        try {
            t0_int2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e) {
            // Recomputes the shifted edi because the address expression above did not keep it; it
            // is the edi to commit, since only the dword load into edi failed.
            int t3_int0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean b1, b2, b3, b4, b5, b6;
            // Each shift flag helper takes the matching SUB flag as its first argument, so the
            // earlier instruction's flag is an input to the shift's result; the auxiliary carry
            // below still comes from the SUB alone.
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            b4 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b5 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b6 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(b6);
            cpu.setSignFlag(b5);
            cpu.setZeroFlag(b4);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            // ebx and edi reach cpu here for the first time, because the BX load, the copy to edi
            // and the shift all finished; eip moves to offset 20, where the dword load begins.
            cpu.edi = t3_int0;
            cpu.ebx = t1_int3;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int t3_int0;
        // The dword loaded in step three becomes edi through t3_int0, a new local apart from the
        // handler's one above, and the byte address is that edi plus the new ebx; for edi 0x1000
        // and ebx 0x20 the byte goes to ds offset 0x1020.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), t3_int0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t0_int2)), t1_int3);
        // eax is never changed in this block, so its high byte is read straight from cpu rather
        // than from a local.
        int ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg3, addr3, ah);
        }
        catch (ProcessorException e) {
            boolean b1, b2, b3, b4, b5, b6;
            // The flags match the previous handler, because no flag value is computed for the
            // dword load or for the copy into edi.
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            b4 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b5 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b6 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), t3_int0), t1_int3);
            cpu.setOverflowFlag(b6);
            cpu.setSignFlag(b5);
            cpu.setZeroFlag(b4);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            // edi here is the dword loaded in step three, not the shifted value, since that load
            // completed before the byte store failed.
            cpu.edi = t3_int0;
            cpu.ebx = t1_int3;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Step five reads one byte at a fixed ds offset; its value only feeds the bit test below
        // and is never written to a register.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int t0_int3;
        try {
            t0_int3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg4, addr4);
        }
        catch (ProcessorException e) {
            boolean b1, b2, b3, b4, b5, b6;
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            b4 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b5 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t0_int1), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            b6 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(t1_int3)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(b6);
            cpu.setSignFlag(b5);
            cpu.setZeroFlag(b4);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            // The byte store of step four has already reached memory, so only registers and flags
            // are committed, with eip moved to offset 30.
            cpu.edi = t3_int0;
            cpu.ebx = t1_int3;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // cs is read straight from cpu, as no step in this block changes it.
        Segment cs = cpu.cs;
        // cpu.eip has not been changed on this path, so it still points at the block start and
        // nextEip is computed from it with the full length of 39.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 39);
        // The displacement handed to the jump helper together with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int t2_int0;
        // The loaded byte is masked with 1 and its zero flag is computed at once, because that
        // flag both chooses the branch and is committed as the new zero flag. For a byte of 0x06,
        // 0x06 & 1 = 0 and the flag is true; for 0x07 the result is 1 and the flag is false.
        boolean t0_boolean0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t2_int0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t0_int3, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int t3_int1;
        try {
            // The helper returns the next eip for either outcome and can throw a
            // ProcessorException, which is why it sits in its own try block.
            t3_int1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, t0_boolean0);
        }
        catch (ProcessorException e) {
            boolean b1, b2, b3, b4, b5;
            // The bitwise carry and overflow helpers take no input, so those two flags do not
            // depend on the loaded byte.
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t2_int0);
            // Auxiliary carry still comes from the SUB of step one, as no later step supplies a
            // new value for it.
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
            b4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t2_int0);
            b5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            // Reuses the zero flag already computed for the branch instead of asking a helper
            // again.
            cpu.setZeroFlag(t0_boolean0);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            cpu.edi = t3_int0;
            cpu.ebx = t1_int3;
            // The bit test finished and its flags are committed, so eip moves to offset 37, where
            // the jump starts.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // Normal exit: commits the same flags and registers as the handler above, but replaces eip
        // with the jump result instead of adding an offset.
        boolean b1, b2, b3, b4, b5;
        b1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        b2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t2_int0);
        b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t0_int1, t1_int0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_int0));
        b4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t2_int0);
        b5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(b5);
        cpu.setSignFlag(b4);
        cpu.setZeroFlag(t0_boolean0);
        cpu.setAuxiliaryCarryFlag(b3);
        cpu.setParityFlag(b2);
        cpu.setCarryFlag(b1);
        // Plain assignment rather than +=, because t3_int1 already holds the full next eip.
        cpu.eip = t3_int1;
        cpu.edi = t3_int0;
        cpu.ebx = t1_int3;
        return 8;
    }

    /**
     * Byte length of the whole run; it matches the 39 passed to the eip update in execute and the
     * last entry of getPositions.
     */
    public int getX86Length() {
        return 39;
    }

    /**
     * Number of guest instructions covered, the same 8 that every path of execute returns.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a new 50-entry table of literal values on each call; index i here pairs with index i
     * of getPositions.
     */
    public int[] getMicrocodes() {
        int[] table = new int[50];
        table[0] = 0xe;
        table[1] = 0xe5;
        table[2] = 0x28e0ae;
        table[3] = 0x9;
        table[4] = 0x1b;
        table[5] = 0x2;
        table[6] = 0x10;
        table[7] = 0x15;
        table[8] = 0x24;
        table[9] = 0x0;
        table[10] = 0xe;
        table[11] = 0xe5;
        table[12] = 0x28e0ae;
        table[13] = 0x9;
        table[14] = 0xf;
        table[15] = 0x0;
        table[16] = 0xc7;
        table[17] = 0xce;
        table[18] = 0xd0;
        table[19] = 0x1a;
        table[20] = 0xd;
        table[21] = 0x60;
        table[22] = 0xce;
        table[23] = 0xd2;
        table[24] = 0xe;
        table[25] = 0xe5;
        table[26] = 0x1cd890;
        table[27] = 0x14e;
        table[28] = 0xa9;
        table[29] = 0xce;
        table[30] = 0x0;
        table[31] = 0x2e;
        table[32] = 0xe;
        table[33] = 0x13a;
        table[34] = 0x136;
        table[35] = 0x42;
        table[36] = 0x0;
        table[37] = 0xe;
        table[38] = 0xe5;
        table[39] = 0x1cd642;
        table[40] = 0x16;
        table[41] = 0x1a;
        table[42] = 0x1;
        table[43] = 0x39;
        table[44] = 0x27;
        table[45] = 0x0;
        table[46] = 0x2;
        table[47] = 0x8;
        table[48] = 0x1d;
        table[49] = 0x2d;
        return table;
    }

    /**
     * Same length as getMicrocodes and read by index alongside it; its values never decrease, take
     * eight distinct values ending at 39, and include each eip offset the handlers in execute add:
     * 8, 20, 27, 30 and 37.
     */
    public int[] getPositions() {
        int[] table = new int[50];
        table[0] = 0x8;
        table[1] = 0x8;
        table[2] = 0x8;
        table[3] = 0x8;
        table[4] = 0x8;
        table[5] = 0x8;
        table[6] = 0x8;
        table[7] = 0x8;
        table[8] = 0x8;
        table[9] = 0x8;
        table[10] = 0xf;
        table[11] = 0xf;
        table[12] = 0xf;
        table[13] = 0xf;
        table[14] = 0xf;
        table[15] = 0xf;
        table[16] = 0x11;
        table[17] = 0x11;
        table[18] = 0x14;
        table[19] = 0x14;
        table[20] = 0x14;
        table[21] = 0x14;
        table[22] = 0x14;
        table[23] = 0x14;
        table[24] = 0x1b;
        table[25] = 0x1b;
        table[26] = 0x1b;
        table[27] = 0x1b;
        table[28] = 0x1b;
        table[29] = 0x1b;
        table[30] = 0x1b;
        table[31] = 0x1e;
        table[32] = 0x1e;
        table[33] = 0x1e;
        table[34] = 0x1e;
        table[35] = 0x1e;
        table[36] = 0x1e;
        table[37] = 0x25;
        table[38] = 0x25;
        table[39] = 0x25;
        table[40] = 0x25;
        table[41] = 0x25;
        table[42] = 0x25;
        table[43] = 0x25;
        table[44] = 0x25;
        table[45] = 0x25;
        table[46] = 0x27;
        table[47] = 0x27;
        table[48] = 0x27;
        table[49] = 0x27;
        return table;
    }

    /**
     * Writes toString on the first line, then one line per microcode as index, colon and value in
     * decimal; entry 5, 0x2, prints as "5: 2".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        // Calls getMicrocodes, so the table is built anew for every display.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
