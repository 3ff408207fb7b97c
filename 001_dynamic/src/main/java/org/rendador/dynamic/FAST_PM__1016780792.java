/*
 * Runs a fixed, precompiled run of twelve guest instructions against an emulated processor in
 * protected mode, and supplies the metadata the block framework asks for. execute threads register
 * values through chained static helpers. It uses ESI to compute table indexes, loads dwords from
 * three fixed-base tables, reads and writes single bytes, increments SI twice and ends with an
 * absolute jump through a loaded dword. Guest registers, flags and EIP are written back to the
 * Processor only at the end or inside a fault handler. Each handler first rebuilds the state of
 * the instructions already finished, then passes the fault on. getMicrocodes and getPositions are
 * parallel 64-entry arrays describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block: execute performs the work, and the getters report its size in instructions
 * (12) and bytes (47) and its microcode listing. All values are constants, so an edit to execute
 * must be matched by edits to the getters and arrays.
 */
public class FAST_PM__1016780792 extends ProtectedModeTemplateBlock {

    /**
     * Returns 12 on every exit path. On a normal run it sets EIP to the jump target; on a fault it
     * sets EIP to the offset of the faulting instruction and calls handleProtectedModeException.
     * Work is held in locals and committed to cpu only at an exit, so a fault partway through
     * never leaves registers half-updated in cpu.
     */
    public int execute(Processor cpu) {
        // The same count is returned from each catch block as well as from the normal end, so
        // callers cannot tell from the return value how far the block got.
        int x86Count = 12;
        Segment ds;
        // DS is read from cpu once into ds. Every later memory step reloads the segment from this
        // captured reference rather than from cpu.ds again.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_IB_immediate;
        // EDI is built by copying ESI, shifting it right by the immediate 13 and storing the
        // result. That result is combined with the immediate base 1890416 by the 4EDI address
        // helper. Example: ESI = 74565 shifted right by 13 gives 9, so the table slot is taken
        // from index 9 of that base. The intermediate EDI and the shift count are kept in locals
        // because every handler and the final flag code recompute flags from them.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // The dword read below is the first step that can throw, so nothing has been committed to
        // cpu before it.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        } catch (ProcessorException e) {
            // Fault on the first table read: the copy and shift already ran, so EDI is rebuilt as
            // the shifted value and flags are computed for that shift.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate));
            // Each flag helper receives the current cpu flag as its first argument. The shift
            // result can therefore depend on the prior value, and the handler must read the flags
            // before any of the setters run.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate)));
            // Flags are written only after all five are computed, because each computation above
            // reads the old cpu flags through the getters.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // The offset 5 is the byte position after the shift instruction, so EIP points at the
            // faulting load when the exception is handled.
            cpu.eip += 5;
            // The handler runs only after the rebuilt register and flag state is in cpu, so it
            // sees the state as of the faulting instruction.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The dword just loaded replaces EDI for the rest of the block; the shifted value is no
        // longer used as a register.
        int firstEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is formed from the new EDI plus the original ESI captured at entry,
        // after a MEM_RESET start so no earlier address part carries over.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // Fault on the first byte read: EDI is the loaded table dword, while flags still come
            // from the single shift, because no later flag-setting step has run.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi)), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // 12 is the offset where the faulting byte-load instruction begins, one of the values
            // listed in getPositions.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The loaded byte becomes the new low byte of EBX in the next step.
        int firstByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte store goes to the fixed address 2667492 in the DS segment, built from a fresh
        // MEM_RESET.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2667492);
        // EBX has its low byte replaced by the loaded byte and is read back as BL. The value
        // written is therefore exactly that byte, while the upper bits of cpu.ebx are kept for
        // later steps.
        int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                firstByte));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        } catch (ProcessorException e) {
            // Fault on the byte store: by this offset the SI increment that follows in guest order
            // has also been counted, so this handler commits EBX with the new low byte, ESI with
            // SI incremented, and EDI as the table dword.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    firstByte);
            int esi_nef_STORE0_SI_esi_reg0;
            // SI is incremented through the SI helpers, which take the full ESI plus the new value
            // so that the register is rebuilt around the incremented part.
            int incrementedEsi = esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            // Parity, auxiliary, zero, sign and overflow are computed from the incremented SI
            // value alone, with no prior flag passed in.
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2667492);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            // Carry is taken from the shift because the INC helpers produce no carry value, so the
            // shift's carry survives past the increment.
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = incrementedEsi;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // 17 is the offset reported for this fault, matching an entry in getPositions.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_SI_esi_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_IB_immediate1;
        int ebx_nef_STORE0_EBX_reg0;
        // EBX is rebuilt from ESI after its SI increment, shifted right by a fresh immediate 13
        // and combined with base 1890384. Example: ESI of 74565 becomes 74566 after the increment,
        // and 74566 shifted by 13 is still 9. The pre-shift EBX, the new count and the shifted EBX
        // are kept for the flag code and the handlers.
        int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890384),
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                reg1_nef_LOAD1_IB_immediate1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // This second dword read is the first step after the increment that can throw.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_4EBX_addr0_ebx);
        } catch (ProcessorException e) {
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEdi);
            // Carry chains two shifts: the first shift's carry, computed from cpu's carry, is the
            // prior value fed to the carry helper for the EBX shift.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            // For parity, zero, sign and overflow the prior value given to the second shift is the
            // INC result, since the increment ran between the two shifts.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            // The auxiliary flag comes from the INC alone, because none of the shift helpers is
            // given or returns one.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890384), ebx_nef_STORE0_EBX_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // EDI is still the first table dword here, because the second dword has not loaded.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 28 marks the start of the faulting table read in getPositions.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The second table dword becomes the new EDI, replacing the first one.
        int secondEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The byte address uses the new EDI and the incremented ESI. The stored EDI is kept in a
        // local for the handlers and the final write-back.
        int addr0_nef_ADDR_ESI_addr0_esi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEdi)),
                esi_nef_STORE0_SI_esi_reg0);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment4,
                    addr0_nef_ADDR_ESI_addr0_esi1);
        } catch (ProcessorException e) {
            // Fault on the second byte read: flags are the same as for the previous fault, because
            // no flag-setting step lies between them.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi_nef_STORE0_SI_esi_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // The offset 35 points at this byte-read instruction.
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The second loaded byte will replace BL in the shifted EBX.
        int secondByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // EBX here is the shifted value with its low byte replaced by the second byte. That value
        // is stored as the new EBX and combined with base 1893352 to address the jump table.
        int addr0_nef_ADDR_4EBX_addr0_ebx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1893352),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_EBX_reg0,
                secondByte));
        int reg0_nef_INC_reg0;
        int esi_nef_STORE0_SI_esi_reg01;
        int eip_nef_JUMP_ABS_O32_cs_reg0;
        try {
            // The try covers the jump-table read together with the second SI increment and the
            // jump target. These are assigned only if the read succeeds, which is why the handler
            // recomputes the increment.
            int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_4EBX_addr0_ebx1);
            // The second increment works on the already incremented ESI. Example: 74566 becomes
            // 74567 when no 16-bit wrap occurs.
            esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            // The loaded dword and cpu.cs give the new EIP. The value is kept in a local and
            // applied only after all flags are set.
            eip_nef_JUMP_ABS_O32_cs_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cpu.cs,
                    reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
        } catch (ProcessorException e) {
            int reg0_nef_INC_reg01;
            // Fault on the jump-table read: the second increment is recomputed here, so the
            // committed ESI and the INC flags include it.
            int esi_nef_STORE0_SI_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    reg0_nef_INC_reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
            // These flags depend only on the second increment's result. This matches the flag code
            // used on the normal path.
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1893352), ebx_nef_STORE0_BL_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // 40 is the offset reported for a fault on the jump-table read, matching an entry in
            // getPositions.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Final carry chains both shifts starting from cpu's carry flag, since neither increment
        // produces a carry.
        boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate)),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate1));
        // The last flag-setting step is the second increment, so its results become the final
        // parity, auxiliary, zero, sign and overflow flags.
        boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // EIP is replaced with the jump target, not advanced. Control leaves the block at whatever
        // address the jump table held.
        cpu.eip = eip_nef_JUMP_ABS_O32_cs_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        // ESI carries both SI increments, EDI the second table dword, and EBX the shifted value
        // with the second byte in BL.
        cpu.esi = esi_nef_STORE0_SI_esi_reg01;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        return x86Count;
    }

    /**
     * 47 equals the last value in getPositions, the byte offset at which the block ends.
     */
    public int getX86Length() {
          return 47;
    }


    /**
     * Matches x86Count in execute and the number of distinct offsets in getPositions.
     */
    public int getX86Count() {
          return 12;
    }

    /**
     * Fills all 64 slots exactly, leaving no unused zero tail. Immediates sit inline after their
     * ops: the values 13, 1890416, 2667492, 1890384 and 1893352 are the same constants execute
     * uses. The array must stay aligned entry for entry with getPositions.
     */
    public int[] getMicrocodes() {
        int[] buffer = new int[64];
        int index = 0;
        buffer[index++] = 204;
        buffer[index++] = 206;
        buffer[index++] = 208;
        buffer[index++] = 26;
        buffer[index++] = 13;
        buffer[index++] = 96;
        buffer[index++] = 206;
        buffer[index++] = 210;
        buffer[index++] = 14;
        buffer[index++] = 229;
        buffer[index++] = 1890416;
        buffer[index++] = 334;
        buffer[index++] = 169;
        buffer[index++] = 206;
        buffer[index++] = 0;
        buffer[index++] = 14;
        buffer[index++] = 314;
        buffer[index++] = 313;
        buffer[index++] = 22;
        buffer[index++] = 81;
        buffer[index++] = 0;
        buffer[index++] = 48;
        buffer[index++] = 54;
        buffer[index++] = 40;
        buffer[index++] = 56;
        buffer[index++] = 131;
        buffer[index++] = 14;
        buffer[index++] = 229;
        buffer[index++] = 2667492;
        buffer[index++] = 66;
        buffer[index++] = 0;
        buffer[index++] = 204;
        buffer[index++] = 200;
        buffer[index++] = 199;
        buffer[index++] = 26;
        buffer[index++] = 13;
        buffer[index++] = 96;
        buffer[index++] = 200;
        buffer[index++] = 210;
        buffer[index++] = 14;
        buffer[index++] = 229;
        buffer[index++] = 1890384;
        buffer[index++] = 330;
        buffer[index++] = 169;
        buffer[index++] = 206;
        buffer[index++] = 0;
        buffer[index++] = 14;
        buffer[index++] = 314;
        buffer[index++] = 313;
        buffer[index++] = 22;
        buffer[index++] = 81;
        buffer[index++] = 0;
        buffer[index++] = 48;
        buffer[index++] = 54;
        buffer[index++] = 40;
        buffer[index++] = 56;
        buffer[index++] = 2;
        buffer[index++] = 14;
        buffer[index++] = 229;
        buffer[index++] = 1893352;
        buffer[index++] = 330;
        buffer[index++] = 169;
        buffer[index++] = 345;
        buffer[index++] = 0;
        return buffer;
    }

    /**
     * Gives, for each microcode entry at the same index, a byte offset within the block. Values
     * never decrease and take the 12 distinct offsets 2, 5, 12, 15, 17, 23, 25, 28, 35, 38, 40 and
     * 47.
     */
    public int[] getPositions() {
        int[] buffer = new int[64];
        int index = 0;
        // The first entries share offset 2. Several microcodes can belong to one guest
        // instruction, so they all carry that instruction's offset.
        buffer[index++] = 2;
        buffer[index++] = 2;
        buffer[index++] = 5;
        buffer[index++] = 5;
        buffer[index++] = 5;
        buffer[index++] = 5;
        buffer[index++] = 5;
        buffer[index++] = 5;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 12;
        buffer[index++] = 15;
        buffer[index++] = 15;
        buffer[index++] = 15;
        buffer[index++] = 15;
        buffer[index++] = 15;
        buffer[index++] = 15;
        buffer[index++] = 17;
        buffer[index++] = 17;
        buffer[index++] = 17;
        buffer[index++] = 17;
        buffer[index++] = 23;
        buffer[index++] = 23;
        buffer[index++] = 23;
        buffer[index++] = 23;
        buffer[index++] = 23;
        buffer[index++] = 23;
        buffer[index++] = 25;
        buffer[index++] = 25;
        buffer[index++] = 28;
        buffer[index++] = 28;
        buffer[index++] = 28;
        buffer[index++] = 28;
        buffer[index++] = 28;
        buffer[index++] = 28;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 35;
        buffer[index++] = 38;
        buffer[index++] = 38;
        buffer[index++] = 38;
        buffer[index++] = 38;
        buffer[index++] = 38;
        buffer[index++] = 38;
        buffer[index++] = 40;
        buffer[index++] = 40;
        buffer[index++] = 40;
        buffer[index++] = 40;
        // The final eight entries share offset 47, the block length, so the last instruction's
        // microcodes map to the end of the block.
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        buffer[index++] = 47;
        return buffer;
    }

    /**
     * Builds a multi-line dump: the object's toString, then one line per microcode as its index, a
     * colon and the value. All 64 entries of getMicrocodes are listed.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        int[] microcodes = getMicrocodes();
        // Iterates the full array length rather than a used count, which is safe here because the
        // array is filled completely.
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(microcodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
