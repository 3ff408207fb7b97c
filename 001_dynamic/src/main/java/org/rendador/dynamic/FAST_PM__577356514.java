/*
 * Runs a fixed block of twelve x86 instructions on a Processor in protected mode, spanning 43
 * bytes, as chains of ProtectedModeUCodeStaticMethods helper calls. execute copies the registers
 * it needs from cpu into locals and computes every intermediate value there. It writes registers,
 * flags and eip back to cpu only at the end, so cpu is unchanged until a commit. Each of the five
 * helper calls that can throw ProcessorException has its own catch, which rebuilds the state of
 * the work finished before it, advances eip by a fixed byte offset and passes the exception to
 * handleProtectedModeException. The getters report the block's byte length, instruction count,
 * microcode table and the position of each table entry, and getDisplayString prints the table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block keeps no fields; everything it needs is a constant in the code or is read from the
 * Processor passed to execute, so one instance can run any number of times.
 */
public class FAST_PM__577356514 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12 on every path, whether the block runs to the end or stops at a
     * ProcessorException. Each memory read and the final jump are the only calls wrapped in try,
     * and the statements before each try build only locals. So when a catch runs, cpu still holds
     * its values from entry, and the catch has to recompute everything it commits.
     */
    public int execute(Processor cpu) {
        // Matches getX86Count; this is the value returned from each of the six return statements.
        int instructionCount = 12;
        Segment ds;
        // cpu.ds is read once into ds. All four memory reads use ds, so a change to cpu.ds made
        // elsewhere during this call would not be seen.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // First address: esi is read once into the local esi, which later steps reuse. It passes
        // through the EDI store and load helpers and the shift helper with count 13. The result is
        // then combined with the immediate 1890416 by the ADDR_4EDI helper. Nothing is stored to
        // cpu.edi here; the shifted value only feeds the address.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // The first dword read. It is the first call that can throw, so its catch commits only
            // the shift.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        } catch (ProcessorException e) {
            // On a fault, commit the state reached so far and let the processor handle the exception
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper gets the current flag from cpu as its first argument, plus the
            // shift inputs, so it can return either a new flag or the old one. The values for the
            // 13-bit shift of esi are rebuilt from the saved esi local.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written first and registers after. None of them depend on each other, but
            // eip must be set before handleProtectedModeException reads the processor state.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // A fault in the first dword read leaves eip 5 bytes into the block; for example, a
            // block entered at eip 4096 reports 4101. The value 5 also appears in getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            // The block count is still returned after a fault, as on the normal path.
            return instructionCount;
        }
        // The dword just read becomes the new edi value. It is kept as a local until a commit.
        int loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // The same ds value is passed through the segment helper again for the byte read.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is built from a fresh MEM_RESET, plus the loaded edi, plus the original esi.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            // This byte read can fault after the shift and the dword read have finished. Its catch
            // therefore commits loadedEdi as edi instead of the shifted value.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // The dword read does not change flags, so the flags committed here are the same shift
            // flags as in the first catch. Only edi differs, and eip moves further.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // A fault in the first byte read leaves eip 12 bytes into the block. From entry eip
            // 4096, that is 4108.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Kept as a local only. It reaches edx through the DL store helper in each later commit
        // and in the final write-back.
        int lowByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // The third use of the ds captured at the start.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_SI_esi_reg0;
        // esi is incremented through the SI load, INC and SI store helpers. The store helper
        // receives both the old esi and the incremented value. The result is saved in
        // esi_nef_STORE0_SI_esi_reg0, and every later step uses it in place of the original esi.
        // The shift by 13 and the 1890416 table address are then repeated on the new value.
        int addr0_nef_ADDR_4EDI_addr0_edi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // The second dword read. By this point the byte read, the increment and the second
            // shift have all finished.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_4EDI_addr0_edi1);
        } catch (ProcessorException e) {
            // The low byte read earlier goes into edx through the DL helper. This starts from
            // cpu.edx, which has not been modified yet.
            int edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                    lowByte);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry chains from the first shift into the second: the first shift's carry, computed
            // from the original esi, is passed as the "previous" flag to the second. This follows
            // the x86 rule that INC does not change carry.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero, sign and overflow use the INC helper's value as their "previous" flag,
            // not the first shift's value. INC sets these flags and replaces whatever the first
            // shift produced; the second shift then builds on INC's result.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes from the INC alone. Of the finished work, only the INC helper
            // produces it, so no shift helper is involved.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            // A fault in the second dword read leaves eip 22 bytes into the block. From entry eip
            // 4096, that is 4118.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The second loaded dword becomes edi again, as loadedEdi did before it.
        int loadedEdi2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The assignment inside the argument keeps edi_nef_STORE0_EDI_reg0 for later use. It is
        // the edi value committed by the fourth catch, the jump catch and the final write-back.
        int addr0_nef_ADDR_ESI_addr0_esi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi2)),
                esi_nef_STORE0_SI_esi_reg0);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            // The second byte read uses the loaded edi and the incremented esi.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment3,
                    addr0_nef_ADDR_ESI_addr0_esi1);
        } catch (ProcessorException e) {
            // Same flags and edx as the previous catch, because the dword read in between does not
            // change them. edi is now the loaded value, not the shifted one.
            int edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                    lowByte);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The address recomputation repeats the try-path order, using the committed edi and
            // esi values.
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
            cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            // A fault in the second byte read leaves eip 29 bytes into the block. From entry eip
            // 4096, that is 4125.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The byte read from the incremented esi. It becomes the DH part of edx.
        int highByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        // Both byte stores start from the current cpu.edx. The DL helper applies lowByte first and
        // the DH helper then applies highByte to that result, so both reads end up in one edx
        // value.
        int edx_nef_STORE0_DH_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                lowByte), highByte);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // The values for ebp - 10 are assigned inside the argument list because the SUB flag
        // helpers below need the original ebp, the immediate 10 and the difference. Only the
        // difference becomes ebp.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // esi is incremented a second time, starting from the once-incremented value. Only this
        // result reaches cpu.esi on the normal path.
        int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
        Segment cs = cpu.cs;
        // The helper is given the eip at entry and 43, the block length that getX86Length also
        // reports.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                43);
        // 19917 is passed to the jump helper as its immediate operand. It is not added to eip in
        // this code.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19917);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign flag of the subtraction result is the only flag the jump helper receives. It is
        // computed here, before the try, so that the same value can also be committed.
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try {
            // The conditional jump helper receives cs, so it can throw ProcessorException. Every
            // other step in the block has already finished by the time it runs.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, signFlag);
        } catch (ProcessorException e) {
            // This catch commits all register and flag results. eip is the exception: it is set to
            // 37 bytes into the block instead of the jump helper's result.
            int edx_nef_STORE0_DH_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx,
                    lowByte), highByte);
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int esi_nef_STORE0_SI_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_SI_esi_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0)));
            int reg2_nef_SUB_reg0;
            // The carry, auxiliary carry and overflow helpers use reg2, which is derived from the
            // original ebp, together with the immediate and the difference.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg02;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.edx = edx_nef_STORE0_DH_edx_reg01;
            // A fault in the jump helper leaves eip 37 bytes into the block. From entry eip 4096,
            // that is 4133.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // On the normal path only the subtraction's flag helpers run. The SUB results fill all six
        // flag setters below, replacing every flag the shifts and increments would have produced,
        // so those flag chains are skipped here.
        int reg2_nef_SUB_reg0;
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        // This call is made on both the jump-fault path and the normal path, right before the flag
        // write-back.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Order of the write-back: the six flags first, then eip, edi, esi, ebp and edx. Each
        // value was computed earlier, so none of these writes reads another.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip takes the jump helper's result as it is; unlike the catch blocks, there is no offset
        // added.
        cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        // The twice-incremented esi is the one committed here. The catches commit the
        // once-incremented value, or, in the jump catch, recompute the second increment.
        cpu.esi = esi_nef_STORE0_SI_esi_reg01;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.edx = edx_nef_STORE0_DH_edx_reg0;
        // The same count as in every catch.
        return instructionCount;
    }

    /**
     * Equals the 43 passed to eip_nef_EIP_UPDATE_eip_x86length and the last entry of getPositions.
     */
    public int getX86Length() {
        return 43;
    }

    /**
     * Equals instructionCount in execute.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * A new array is built on each call, so a caller that changes the returned array does not
     * affect later calls or getDisplayString. It has 60 entries. The constants used in execute
     * appear in it: 13 at indexes 4 and 29, 1890416 at 10 and 35, 10 at 52 and 19917 at 58.
     */
    public int[] getMicrocodes() {
        return new int[]{
            204, 206, 208, 26, 13, 96, 206, 210, 14, 229,
            1890416, 334, 169, 206, 0, 14, 314, 313, 22, 115,
            0, 48, 54, 40, 56, 204, 206, 208, 26, 13,
            96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0,
            14, 314, 313, 22, 174, 0, 48, 54, 40, 56,
            241, 168, 10, 16, 257, 167, 2, 255, 19917, 422
        };
    }

    /**
     * Also 60 entries, one for each entry of getMicrocodes at the same index. The values never
     * decrease, run from 2 to 43, and include the eip offsets 5, 12, 22, 29 and 37 used by the
     * catch blocks in execute.
     */
    public int[] getPositions() {
        return new int[]{
            2, 2, 5, 5, 5, 5, 5, 5, 12, 12,
            12, 12, 12, 12, 12, 15, 15, 15, 15, 15,
            15, 17, 17, 17, 17, 19, 19, 22, 22, 22,
            22, 22, 22, 29, 29, 29, 29, 29, 29, 29,
            32, 32, 32, 32, 32, 32, 34, 34, 34, 34,
            37, 37, 37, 37, 37, 37, 43, 43, 43, 43
        };
    }

    /**
     * Builds a multi-line listing: the object's toString on the first line, then one line for each
     * microcode entry.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        // Calls getMicrocodes once, which builds a new array. The loop then reads that local copy
        // instead of calling the getter again for each entry.
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
            // Each line is the index, a colon and a space, then the value. The table starts "0:
            // 204" and "1: 206", and ends with "59: 422" after 60 lines.
            sb.append(i).append(": ").append(micro[i]).append('\n');
        }
        return sb.toString();
    }
}
