/*
 * Runs, as one block, eleven x86 instructions at the current EIP: pushes of EBX, ECX, EDX, ESI,
 * EDI and EBP, a subtraction of 1284 from ESP, a copy of EAX into ESI, a dword load from DS at EAX
 * plus 8 into EAX, a compare of EAX with the dword at DS at ESI plus 12, and a JG. execute keeps
 * every register and flag result in locals and writes them to the processor only at an exit. Each
 * ProcessorException handler therefore commits exactly the instructions that finished before the
 * faulting one, moves EIP to that instruction's byte offset and passes the exception to
 * handleProtectedModeException. The remaining methods report the block's length, instruction
 * count, microcode stream and byte positions as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

/**
 * Fixed block: execute applies the whole instruction run to a Processor, and the other methods
 * describe that run with constant values.
 */
public class FAST_PM_1332735738 extends ProtectedModeTemplateBlock {
    /**
     * Returns 11 on every path, normal or faulting, the same count getX86Count reports. Pushes
     * write to stack memory as they go, but no processor register or flag changes before an exit,
     * which is what lets each catch block rebuild a consistent state.
     */
    public int execute(Processor processor) {
        final int executeCount = 11;
        // SS is read once; every push uses this same segment, and the later ESP arithmetic hands
        // it to the push helper again.
        final Segment stack = processor.ss;
        final int ecxREG0_nef_LOAD0_EBX_ebx = reg0_nef_LOAD0_EBX_ebx(processor.ebx);

        // ESP before the first push. The first write is given this value, and each later push is
        // given the ESP that the previous push helper produced, so the pushes chain while
        // processor.esp itself is not yet touched.
        final int espIMMA_nef_PUSH_O32_A32_ss_esp0 = processor.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_EBX_ebx, espIMMA_nef_PUSH_O32_A32_ss_esp0);
        } catch(ProcessorException e) {
            // A fault on the first push means nothing has completed, so registers stay as on entry
            // and EIP stays at the block start, offset 0.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        final int ecxREG0_nef_LOAD0_ECX_ecx = reg0_nef_LOAD0_ECX_ecx(processor.ecx);

        final int espESP_nef_PUSH_O32_A32_ss_esp1 = esp_nef_PUSH_O32_A32_ss_esp(stack,espIMMA_nef_PUSH_O32_A32_ss_esp0);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_ECX_ecx, espESP_nef_PUSH_O32_A32_ss_esp1);
        } catch(ProcessorException e) {
            // The first push has completed, so ESP is committed as it stood after it and EIP moves
            // to offset 1, where the second push begins; the next four handlers follow the same
            // pattern with offsets 2 to 5.
            processor.esp = espESP_nef_PUSH_O32_A32_ss_esp1;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        final int ecxREG0_nef_LOAD0_EDX_edx = reg0_nef_LOAD0_EDX_edx(processor.edx);

        final int espESP_nef_PUSH_O32_A32_ss_esp2 = esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp1);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_EDX_edx, espESP_nef_PUSH_O32_A32_ss_esp2);
        } catch(ProcessorException e) {
            processor.esp = espESP_nef_PUSH_O32_A32_ss_esp2;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        final int ecxREG0_nef_LOAD0_ESI_esi = reg0_nef_LOAD0_ESI_esi(processor.esi);

        final int espESP_nef_PUSH_O32_A32_ss_esp3 = esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp2);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_ESI_esi, espESP_nef_PUSH_O32_A32_ss_esp3);
        } catch(ProcessorException e) {
            processor.esp = espESP_nef_PUSH_O32_A32_ss_esp3;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        final int ecxREG0_nef_LOAD0_EDI_edi = reg0_nef_LOAD0_EDI_edi(processor.edi);

        final int espESP_nef_PUSH_O32_A32_ss_esp4 = esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp3);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_EDI_edi, espESP_nef_PUSH_O32_A32_ss_esp4);
        } catch(ProcessorException e) {
            processor.esp = espESP_nef_PUSH_O32_A32_ss_esp4;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        final int ecxREG0_nef_LOAD0_EBP_ebp = reg0_nef_LOAD0_EBP_ebp(processor.ebp);

        final int espESP_nef_PUSH_O32_A32_ss_esp5 = esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp4);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stack,ecxREG0_nef_LOAD0_EBP_ebp, espESP_nef_PUSH_O32_A32_ss_esp5);
        } catch(ProcessorException e) {
            processor.esp = espESP_nef_PUSH_O32_A32_ss_esp5;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        // Start of the dword load from DS; its offset is a base of 0 plus EAX plus the immediate
        // 8.
        final Segment ecxSEG0_nef_LOAD_SEG_DS_ds = seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        final int ecxADDR0_nef_ADDR_IB_addr0_immediate0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0,processor.eax), 8);
        final int addressIb;
        try {
            addressIb = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ecxSEG0_nef_LOAD_SEG_DS_ds, ecxADDR0_nef_ADDR_IB_addr0_immediate0);
        } catch(ProcessorException e) {
            // The load is the instruction at offset 14, so this handler must commit the two before
            // it: ESP as the post-push value minus 1284, ESI set to EAX, and the six flags of that
            // subtraction. Each flag helper gets its own freshly computed post-push ESP and
            // immediate instead of shared values.
            final int espREG0_nef_LOAD0_ESP_esp1 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int reg0REG0_nef_LOAD1_ID_immediate2 = reg1_nef_LOAD1_ID_immediate(1284);

            // Worked example: if the six pushes leave ESP at 8192, the ESP committed here is 8192
            // minus 1284, that is 6908, and the flags below describe that same subtraction.
            final int espESP_nef_STORE0_ESP_reg03 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1(espREG0_nef_LOAD0_ESP_esp1,reg0REG0_nef_LOAD1_ID_immediate2));

            final int esiREG0_nef_LOAD0_EAX_eax = reg0_nef_LOAD0_EAX_eax(processor.eax);

            final int esiESI_nef_STORE0_ESI_reg04 = esi_nef_STORE0_ESI_reg0(esiREG0_nef_LOAD0_EAX_eax);

            final int cflagREG0_nef_LOAD0_ESP_esp5 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int cflagREG0_nef_LOAD1_ID_immediate6 = reg1_nef_LOAD1_ID_immediate(1284);

            final boolean cflagCFLAG_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(cflagREG0_nef_LOAD0_ESP_esp5),cflagREG0_nef_LOAD1_ID_immediate6);

            final int pflagREG0_nef_LOAD0_ESP_esp7 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int pflagREG0_nef_LOAD1_ID_immediate8 = reg1_nef_LOAD1_ID_immediate(1284);

            final boolean pflagPFLAG_nef_SUB_O32_FLAGS_reg09 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(pflagREG0_nef_LOAD0_ESP_esp7,pflagREG0_nef_LOAD1_ID_immediate8));

            final int aflagREG0_nef_LOAD0_ESP_esp10 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int aflagREG0_nef_LOAD1_ID_immediate11 = reg1_nef_LOAD1_ID_immediate(1284);

            final int aflagREG0_nef_LOAD1_ID_immediate12 = reg1_nef_LOAD1_ID_immediate(1284);

            final int aflagREG0_nef_LOAD0_ESP_esp13 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final boolean aflagAFLAG_nef_SUB_O32_FLAGS_reg0_reg1_reg214 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(aflagREG0_nef_LOAD0_ESP_esp10,aflagREG0_nef_LOAD1_ID_immediate11),aflagREG0_nef_LOAD1_ID_immediate12,reg2_nef_SUB_reg0(aflagREG0_nef_LOAD0_ESP_esp13));

            final int zflagREG0_nef_LOAD0_ESP_esp15 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int zflagREG0_nef_LOAD1_ID_immediate16 = reg1_nef_LOAD1_ID_immediate(1284);

            final boolean zflagZFLAG_nef_SUB_O32_FLAGS_reg017 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(zflagREG0_nef_LOAD0_ESP_esp15,zflagREG0_nef_LOAD1_ID_immediate16));

            final int sflagREG0_nef_LOAD0_ESP_esp18 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int sflagREG0_nef_LOAD1_ID_immediate19 = reg1_nef_LOAD1_ID_immediate(1284);

            final boolean sflagSFLAG_nef_SUB_O32_FLAGS_reg020 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(sflagREG0_nef_LOAD0_ESP_esp18,sflagREG0_nef_LOAD1_ID_immediate19));

            final int oflagREG0_nef_LOAD0_ESP_esp21 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final int oflagREG0_nef_LOAD1_ID_immediate22 = reg1_nef_LOAD1_ID_immediate(1284);

            final int oflagREG0_nef_LOAD1_ID_immediate23 = reg1_nef_LOAD1_ID_immediate(1284);

            final int oflagREG0_nef_LOAD0_ESP_esp24 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5));

            final boolean oflagOFLAG_nef_SUB_O32_FLAGS_reg0_reg1_reg225 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(oflagREG0_nef_LOAD0_ESP_esp21,oflagREG0_nef_LOAD1_ID_immediate22),oflagREG0_nef_LOAD1_ID_immediate23,reg2_nef_SUB_reg0(oflagREG0_nef_LOAD0_ESP_esp24));

            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0,processor.eax), 8);
            processor.setOverflowFlag(oflagOFLAG_nef_SUB_O32_FLAGS_reg0_reg1_reg225);
            processor.setSignFlag(sflagSFLAG_nef_SUB_O32_FLAGS_reg020);
            processor.setZeroFlag(zflagZFLAG_nef_SUB_O32_FLAGS_reg017);
            processor.setAuxiliaryCarryFlag(aflagAFLAG_nef_SUB_O32_FLAGS_reg0_reg1_reg214);
            processor.setParityFlag(pflagPFLAG_nef_SUB_O32_FLAGS_reg09);
            processor.setCarryFlag(cflagCFLAG_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.esi = esiESI_nef_STORE0_ESI_reg04;
            processor.esp = espESP_nef_STORE0_ESP_reg03;
            // 14 is the byte offset of the faulting load: six pushes end at 6, the subtraction
            // ends at 12 and the ESI copy ends at 14, the same boundaries listed by getPositions.
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        // Second load, DS at ESI plus 12, for the compare. ESI is taken from EAX here, the same
        // copy the handler above commits.
        final Segment memorySegment = seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The value from addr0_nef_MEM_RESET is the base that the ESI term and 12 are added to,
        // where the first address used a literal 0.
        final int memoryReset = addr0_nef_MEM_RESET();
        final int esiESI_nef_STORE0_ESI_reg0 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EAX_eax(processor.eax));
        final int addr_ib_addr_nef_ADDR_IB_addr_immediate0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(memoryReset, esiESI_nef_STORE0_ESI_reg0), 12);
        final int addressIb2;
        try {
            addressIb2 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(memorySegment, addr_ib_addr_nef_ADDR_IB_addr_immediate0);
        } catch(ProcessorException e) {
            // The faulting instruction is the compare at offset 17, so the earlier move into EAX
            // counts as done: EAX gets the first loaded dword, along with the ESP, ESI and
            // subtraction flags the previous handler also commits. The compare's own flags are not
            // set.
            final int eaxSTORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(addressIb);
            final int espSTORE0_ESP_reg0 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
            final boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5))), reg1_nef_LOAD1_ID_immediate(1284));
            final boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
            final boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)),
                    reg1_nef_LOAD1_ID_immediate(1284),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5))));
            final boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
            final boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
            final boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)),
                    reg1_nef_LOAD1_ID_immediate(1284),
                    reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), esiESI_nef_STORE0_ESI_reg0), 12);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esiESI_nef_STORE0_ESI_reg0;
            processor.esp = espSTORE0_ESP_reg0;
            processor.eax = eaxSTORE0_EAX_reg0;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return executeCount;
        }

        // Only after both loads succeed does the first loaded dword become the EAX result; the
        // compare below reads this value, not the EAX on entry.
        final int eaxSTORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(addressIb);
        // Final ESP is the value after six pushes minus 1284. The subtraction's flags are not
        // computed on this path because the compare's flags replace all six.
        final int espSTORE0_ESP_reg0 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
        final Segment code = processor.cs;
        // The current EIP is combined with the block length 22, and together with the 8-bit
        // displacement 35 it goes to the JG helper, which returns the EIP to continue from.
        final int eipEIP_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 22);
        final int jumpOffset = reg0_nef_LOAD0_IB_immediate(35);

        // flags of EAX minus the second loaded dword, used for the JG branch
        final int eaxLoaded = reg0_nef_LOAD0_EAX_eax(eaxSTORE0_EAX_reg0);
        final int difference = reg0_nef_SUB_reg0_reg1(eaxLoaded, addressIb2);
        final boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
        final boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The saved minuend is the third operand of the overflow and auxiliary-carry helpers and
        // the first operand of the carry helper.
        final int minuend = reg2_nef_SUB_reg0(eaxLoaded);
        // Zero, sign and overflow are the only flags computed before the branch, since JG's
        // condition (ZF clear and SF equal to OF) needs just these; carry, parity and auxiliary
        // carry are derived afterwards on whichever exit is taken.
        final boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, addressIb2, minuend);
        final int jumpTarget;
        try {
            jumpTarget = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(code, eipEIP_nef_EIP_UPDATE_eip_x86length, jumpOffset, zflag, sflag, oflag);
        } catch(ProcessorException e) {
            // A fault from the branch leaves EIP at offset 20, the JG itself, with the compare
            // treated as complete, so all six of its flags are committed along with EAX, ESI and
            // ESP.
            final int espSTORE0_ESP_reg01 = esp_nef_STORE0_ESP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(stack,espESP_nef_PUSH_O32_A32_ss_esp5)), reg1_nef_LOAD1_ID_immediate(1284)));
            final boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, addressIb2);
            final boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
            final boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, addressIb2, minuend);
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esiESI_nef_STORE0_ESI_reg0;
            processor.esp = espSTORE0_ESP_reg01;
            processor.eax = eaxSTORE0_EAX_reg0;
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Normal exit: the branch helper's result replaces EIP outright instead of being added to
        // it, and every locally held register and flag is stored.
        final boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, addressIb2);
        final boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
        final boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, addressIb2, minuend);
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = jumpTarget;
        processor.esi = esiESI_nef_STORE0_ESI_reg0;
        processor.esp = espSTORE0_ESP_reg0;
        processor.eax = eaxSTORE0_EAX_reg0;
        return executeCount;
    }

    /**
     * Byte length of the instruction run, the same 22 passed to the EIP update in execute and the
     * last entry of getPositions.
     */
    public int getX86Length() {
        return 22;
    }

    /**
     * Instruction count, equal to the executeCount that execute returns on every path.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Microcode stream for the run, built as a new array on each call; nothing in this class reads
     * the numbers back.
     */
    public int[] getMicrocodes() {
        return new int[] {
            199, 514,
            203, 514,
            220, 514,
            204, 514,
            208, 514,
            241, 514,
            240, 168, 1284, 16,
            256, 167, 152, 207,
            14, 307, 3, 8,
            169, 155, 0, 152,
            14, 313, 3, 12,
            215, 16, 167, 0,
            2, 8, 35, 138
        };
    }

    /**
     * Byte offsets that go with the microcode stream, built as a new array on each call. They
     * climb through 1 to 6, 12, 14, 17, 20 and 22, the instruction boundaries that execute's fault
     * handlers use as EIP offsets, ending at the block length.
     */
    public int[] getPositions() {
        return new int[] { 
            1, 1, 2, 2,
            3, 3, 4, 4,
            5, 5, 6, 6,
            12, 12, 12, 12,
            12, 12, 14, 14,
            17, 17, 17, 17,
            17, 17, 17, 20,
            20, 20, 20, 20,
            20, 20, 20, 20,
            22, 22, 22, 22 };
    }
}
