/*
 * Runs a fixed, prebuilt sequence of nine guest instructions against a Processor as one
 * protected-mode block. The sequence is three stack pushes of ECX, ESI and EDI, a byte read from
 * DS at a fixed address, register moves and an ESP decrease by 28, then a branch on whether that
 * byte minus zero is zero. execute works in local variables and writes registers and flags to the
 * processor only at the end or inside a catch. So each ProcessorException leaves state as if the
 * instructions before the failing one had completed, advances eip past them, and hands the
 * exception to handleProtectedModeException. The other methods report the block's fixed shape:
 * byte length, instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1386416439 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 9 on every path, the same as getX86Count, whether the block reached the branch or
     * stopped at an exception.
     */
    public int execute(Processor processor)
{

    // ESP is read once; each push derives its new stack pointer from the previous one (esp0, esp1,
    // esp2), and processor.esp is written only when state is committed.
    Segment ss = processor.ss;
    int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
    int esp0 = processor.esp;
    try
    {
        // Nothing has been committed before this first write, so on failure eip is left unchanged
        // and only the handler runs.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp0);
    }
    catch (ProcessorException pe)
    {
        processor.eip += 0;
        processor.handleProtectedModeException(pe);
        return 9;
    }
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
    // The pointer after the first push is computed only once that push's write has succeeded.
    int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp1);
    }
    catch (ProcessorException pe)
    {
        // When the second write fails, the first push is made visible by storing esp1 and moving
        // eip past its single byte.
        processor.esp = esp1;
        processor.eip += 1;
        processor.handleProtectedModeException(pe);
        return 9;
    }
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
    int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp2);
    }
    catch (ProcessorException pe)
    {
        // When the third write fails, both earlier one-byte pushes are committed, so eip moves by
        // 2.
        processor.esp = esp2;
        processor.eip += 2;
        processor.handleProtectedModeException(pe);
        return 9;
    }
    // The byte used by the later compare is read here, ahead of the moves and stack adjustment
    // that precede the compare in getPositions, so a failed read must replay those in the catch.
    Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((processor.ds));
    int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889856);
    int value;
    try
    {
        value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException pe)
    {
        // On a failed read, everything before the compare is committed: ECX takes EBX, ESI takes
        // EAX, EDI takes EDX, and ESP becomes the pointer after the third push minus 28. The six
        // flags come from that 32-bit subtraction; for example, a post-push pointer of 0x1000
        // gives ESP 0xFE4.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))))));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))))));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889856);
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        processor.edi = edi;
        processor.esi = esi;
        processor.esp = esp;
        processor.ecx = ecx;

        // 12 bytes cover the pushes, the subtraction and the three moves, so eip points at the
        // compare when the handler runs.
        processor.eip += 12;
        processor.handleProtectedModeException(pe);
        return 9;
    }

    // The same committed values are computed again here; the processor's registers have not been
    // written yet, so these give the same results as in the catch.
    int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
    int esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
    int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
    int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
    Segment cs = processor.cs;
    // eip is advanced by the whole 21-byte block length before the branch target is resolved with
    // the offset 44.
    int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 21);
    int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
    int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
    // The compare subtracts the immediate 0 from the loaded byte. Only its zero flag is needed to
    // pick the branch, so the remaining flags are computed after the target is resolved.
    int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm);
    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
    int target;
    try
    {
        // Resolving the target uses cs and can throw, so it is guarded like the memory accesses.
        target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zf);
    }
    catch (ProcessorException pe)
    {
        // If resolving the target fails, every instruction but the jump is committed, including
        // the 8-bit compare flags rather than the ESP subtraction's, and eip moves by 19 so it
        // points at the jump.
        int ecxFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        int espFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp((ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)))), (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)))));
        int esiFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
        int ediFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        processor.edi = ediFault;
        processor.esi = esiFault;
        processor.esp = espFault;
        processor.ecx = ecxFault;

        processor.eip += 19;
        processor.handleProtectedModeException(pe);
        return 9;
    }

    // The compare's flags, not those of the ESP subtraction, are left on the processor because the
    // compare comes later in the sequence.
    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
    int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(of);
    processor.setSignFlag(sf);
    processor.setZeroFlag(zf);
    processor.setAuxiliaryCarryFlag(af);
    processor.setParityFlag(pf);
    processor.setCarryFlag(cf);

    // eip is replaced with target rather than incremented, since target was computed from the
    // already advanced eip.
    processor.eip = target;
    processor.edi = edi;
    processor.esi = esi;
    processor.esp = esp;
    processor.ecx = ecx;
    return 9;
}


    /**
     * Block length in bytes; it must agree with the 21 passed to the eip update in execute and
     * with the last value in getPositions.
     */
    public int getX86Length()
    {
        return 21;
    }        

    /**
     * Instruction count; execute returns this same number on every path.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 31-entry array on each call, so changes by a caller do not carry over to later
     * calls; entries line up index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[31];

        codes[0] = 203;
        codes[1] = 514;
        codes[2] = 204;
        codes[3] = 514;
        codes[4] = 208;
        codes[5] = 514;
        codes[6] = 240;
        codes[7] = 168;
        codes[8] = 28;
        codes[9] = 16;
        codes[10] = 256;
        codes[11] = 167;
        codes[12] = 152;
        codes[13] = 207;
        codes[14] = 220;
        codes[15] = 206;
        codes[16] = 199;
        codes[17] = 205;
        codes[18] = 14;
        codes[19] = 229;
        codes[20] = 1889856;
        codes[21] = 22;
        codes[22] = 26;
        codes[23] = 0;
        codes[24] = 16;
        codes[25] = 44;
        codes[26] = 0;
        codes[27] = 2;
        codes[28] = 8;
        codes[29] = 44;
        codes[30] = 45;
        return codes;
    }

    /**
     * Each entry gives the byte offset within the block of the end of the instruction that the
     * matching microcode belongs to. The values 1, 2, 12 and 19 are the amounts execute adds to
     * eip when a later instruction fails, and the last value, 21, equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[31];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        return positions;
    }

    /**
     * Starts with toString, then adds one "index: code" line per microcode, so the first line
     * after the header reads 0: 203.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();

        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');

        return sb.toString();
    }
}
