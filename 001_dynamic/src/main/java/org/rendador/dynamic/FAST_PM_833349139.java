/*
 * Emulates a fixed run of seven protected-mode x86 instructions as one Java method: a byte
 * increment at a fixed address, a copy of ESI into EBX shifted right by 13, a table load into EDI
 * indexed by EBX, a byte load into BL from EDI+ESI, a 16-bit increment of SI and an absolute jump
 * through a second table indexed by EBX. execute does each memory access in order and keeps
 * register and flag results in locals, writing them to the Processor only at the end. When an
 * access throws ProcessorException, it instead writes only the state of the instructions finished
 * before it and advances eip by their byte length. The count, length, microcode and position
 * methods describe the same block, with getPositions giving a byte offset for each entry of
 * getMicrocodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so every call to execute works only from the Processor passed in.
 */
public class FAST_PM_833349139 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same instruction count getX86Count reports; on a fault it first
     * commits partial state and passes the exception to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        // DS is read once here and reused for all four memory accesses in the block.
        Segment ds = cpu.ds;
        Segment seg0_nef_temp_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute operand address 2678964 with no base or index register.
        int addr0_nef_temp_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678964);
        int memByte;
        // If this load or store faults, no instruction has completed, so eip advances by 0 and no
        // register or flag is written.
        try {
            memByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_temp_1, addr0_nef_temp_3);
            // The incremented byte is written to memory at once; its flags are not computed here
            // but rebuilt later from memByte.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_temp_1, addr0_nef_temp_3, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte));
        } catch (ProcessorException e) { cpu.eip += 0; cpu.handleProtectedModeException(e); return 7; }

        Segment seg0_nef_temp_6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int shiftSource;
        int shiftCount;
        int ebx_nef_temp_11;
        // Reads ESI once, copies it to EBX, shifts right by 13 and scales by 4 onto 1890384; for
        // example ESI 16384 gives EBX 2 and address 1890392.
        int addr0_nef_temp_9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890384), ebx_nef_temp_11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))), shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_nef_temp_12;
        try {
            // The dword loaded here becomes EDI, and this is the first access that can fault after
            // the shift, so the catch below commits the INC and SHR results.
            reg0_nef_temp_12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp_6, addr0_nef_temp_9);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            // Each SHR flag helper is given the flag the byte INC produced along with the shift
            // operands, so the committed flag combines both instructions; CF comes from the SHR
            // alone because INC leaves it alone.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890384), ebx_nef_temp_11);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EBX gets the shifted value, and eip moves past the 11 bytes of the three finished
            // instructions to the start of the faulting load.
            cpu.ebx = ebx_nef_temp_11;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment seg0_nef_temp_7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_temp_13;
        // Address is EDI+ESI using the ESI read at the top, because the SI increment comes after
        // this load.
        int addr0_nef_temp_10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_nef_temp_13 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_temp_12)), esi);
        int sourceByte;
        try {
            sourceByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_temp_7, addr0_nef_temp_10);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(memByte)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_nef_temp_13), esi);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI is now committed as well, and eip advances 18 bytes, the end of the EDI load.
            cpu.edi = edi_nef_temp_13;
            cpu.ebx = ebx_nef_temp_11;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment seg0_nef_temp_8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_temp_14;
        // Only the low byte of EBX is replaced by the loaded byte; for example EBX 0x12345 with
        // byte 0xAB gives 0x123AB, indexed by 4 onto 1897448.
        int addr0_nef_temp_15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1897448), ebx_nef_temp_14 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_temp_11, sourceByte));
        int incrementedSi;
        int esi_nef_temp_16;
        int jumpTarget;
        try {
            int tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_temp_8, addr0_nef_temp_15);
            // The SI increment works on the low 16 bits of ESI and stores them back, keeping the
            // upper half; SI 0x0005 becomes 0x0006.
            esi_nef_temp_16 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            // The table entry becomes an absolute 32-bit target relative to CS, held until the end
            // so eip is not touched before every access has succeeded.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cpu.cs, tableEntry);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction
            int faultIncrementedSi;
            // The SI increment sits before the jump, so it counts as finished here and is
            // recomputed from the saved ESI for this commit.
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, faultIncrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            // Once INC SI runs, PF, AF, ZF, SF and OF come from it alone, while CF is still the
            // SHR result.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(faultIncrementedSi);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(faultIncrementedSi);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(faultIncrementedSi);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(faultIncrementedSi);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(faultIncrementedSi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1897448), ebx_nef_temp_14);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_nef_temp_13;
            cpu.esi = faultEsi;
            cpu.ebx = ebx_nef_temp_14;
            // eip advances 23 bytes, the end of the SI increment and the start of the jump.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        // Same flag sources as the last fault path, now taken from the increment computed in the
        // try block.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shiftSource), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set to the jump target instead of advanced, since the block ends in an absolute
        // jump.
        cpu.eip = jumpTarget;
        cpu.edi = edi_nef_temp_13;
        cpu.esi = esi_nef_temp_16;
        cpu.ebx = ebx_nef_temp_14;
        return 7;
    }

    public int getX86Count()
    {
        // Seven instructions: INC, MOV, SHR, MOV, MOV, INC and JMP.
        return 7;
    }

    public int getX86Length()
    {
        // Total byte length, equal to the last value in getPositions.
        return 30;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 41-entry array on each call; entries 2, 18 and 36 hold the same immediates
        // execute uses as displacements, and entry 12 holds the shift count 13.
        int array[] = new int[41];
        array[0] = 14;
        array[1] = 229;
        array[2] = 2678964;
        array[3] = 22;
        array[4] = 54;
        array[5] = 66;
        array[6] = 151;
        array[7] = 0;
        array[8] = 204;
        array[9] = 200;
        array[10] = 199;
        array[11] = 26;
        array[12] = 13;
        array[13] = 96;
        array[14] = 200;
        array[15] = 210;
        array[16] = 14;
        array[17] = 229;
        array[18] = 1890384;
        array[19] = 330;
        array[20] = 169;
        array[21] = 206;
        array[22] = 0;
        array[23] = 14;
        array[24] = 314;
        array[25] = 313;
        array[26] = 22;
        array[27] = 81;
        array[28] = 0;
        array[29] = 48;
        array[30] = 54;
        array[31] = 40;
        array[32] = 56;
        array[33] = 2;
        array[34] = 14;
        array[35] = 229;
        array[36] = 1897448;
        array[37] = 330;
        array[38] = 169;
        array[39] = 345;
        array[40] = 0;
        return array;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes with the same length; each value is the byte offset where the
        // entry's instruction ends, stepping through 6, 8, 11, 18, 21, 23 and 30.
        int array[] = new int[41];
        array[0] = 6;
        array[1] = 6;
        array[2] = 6;
        array[3] = 6;
        array[4] = 6;
        array[5] = 6;
        array[6] = 6;
        array[7] = 6;
        array[8] = 8;
        array[9] = 8;
        array[10] = 11;
        array[11] = 11;
        array[12] = 11;
        array[13] = 11;
        array[14] = 11;
        array[15] = 11;
        array[16] = 18;
        array[17] = 18;
        array[18] = 18;
        array[19] = 18;
        array[20] = 18;
        array[21] = 18;
        array[22] = 18;
        array[23] = 21;
        array[24] = 21;
        array[25] = 21;
        array[26] = 21;
        array[27] = 21;
        array[28] = 21;
        array[29] = 23;
        array[30] = 23;
        array[31] = 23;
        array[32] = 23;
        array[33] = 30;
        array[34] = 30;
        array[35] = 30;
        array[36] = 30;
        array[37] = 30;
        array[38] = 30;
        array[39] = 30;
        array[40] = 30;
        return array;
    }

    public String getDisplayString()
    {
        // Prints toString followed by one "index: value" line per microcode entry, calling
        // getMicrocodes for a fresh array.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        int[] array = getMicrocodes();
        for (int i=0; i<array.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(array[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
