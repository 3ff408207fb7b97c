/*
 * Runs one fixed, straight-line block of x86 work against a Processor in protected mode, with no
 * loops or branches except the fault handlers. The ADD helper combines esp with the immediate
 * 0x08, and the stack-pointer helpers step through six ss stack reads: five popped values for edi,
 * esi, edx, ecx and ebx, then a return target for eip. The XOR helper is applied to eax with
 * itself, and every flag is taken from the esp addition. Results stay in locals and reach the
 * Processor only in one final commit or in a catch block, which hands the fault to
 * handleProtectedModeException. The remaining methods return constants and two parallel tables
 * describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance carries no fields, so the whole block's state lives in execute's locals and the
 * Processor passed in. The four methods must agree with each other: execute's eip offsets,
 * getX86Length, getX86Count and the two tables all describe the same fixed byte range.
 */
public class FAST_PM__1204271159 extends ProtectedModeTemplateBlock
{
    /**
     * Reads esp, eax and ss from the processor, computes every later value from those reads plus
     * stack memory, and writes registers back only at a commit point. There are seven commit
     * points: one per failing stack read, plus the normal end. This keeps the processor in the
     * state of the last completed instruction if any read throws ProcessorException. Every return
     * hands back ret unchanged, so the result is 8 on the success path and on all six fault paths
     * alike.
     */
    public int execute(Processor processor)
    {
        // Never reassigned, so the value returned is 8 whichever path exits; it equals the
        // constant from getX86Count.
        int ret = 8;

        {
            {
                // Declared without initial values. Java's definite-assignment rule then guarantees
                // that each catch block reads only the popped values whose try already completed.
                // For example, the second handler may use poppedEdi but could not compile if it
                // used poppedEsi.
                int poppedEdi;
                int poppedEsi;
                int poppedEdx;
                int poppedEcx;
                int poppedEbx;
                int eip_hef_RET_O32_A32_ss_esp;
                int esp_nef_RET_O32_A32_ss_esp;
                int esp_nef_STORE1_ESP_reg1;
                int esp_nef_STORE0_ESP_reg0;
                int eax;
                int reg0_nef_LOAD0_EAX_eax;
                int reg1_nef_LOAD1_EAX_eax;
                int reg0_nef_XOR_reg0_reg1;
                int eax_nef_STORE0_EAX_reg0;
                int edi_nef_STORE0_EDI_reg0;
                int esi_nef_STORE0_ESI_reg0;
                int edx_nef_STORE0_EDX_reg0;
                int ecx_nef_STORE0_ECX_reg0;
                int ebx_nef_STORE0_EBX_reg0;
                boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2;
                int reg2_nef_ADD_reg0;
                boolean zflag_nef_ADD_O32_FLAGS_reg0;
                boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2;
                boolean sflag_nef_ADD_O32_FLAGS_reg0;
                boolean pflag_nef_ADD_O32_FLAGS_reg0;
                int reg0_nef_ADD_reg0_reg1;
                int reg1_nef_LOAD1_ID_immediate;
                int reg0_nef_LOAD0_ESP_esp;
                Segment ss;
                // The segment is captured once, so all six stack reads go through the same Segment
                // reference even if processor.ss were replaced meanwhile.
                ss = processor.ss;
                // Stack pointer arithmetic starts from the live esp; this local is also kept as
                // the original operand for the flag helpers later.
                reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp);
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x08);
                // Sum of the original esp and 0x08 as computed by the ADD helper; it feeds both
                // the first stack address and the zero, sign, parity, aux and overflow flag
                // helpers.
                reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate);
                // Stack address for the first pop: the reads begin at the adjusted pointer, not at
                // the original esp.
                esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_ADD_reg0_reg1);
                // First stack read; nothing has been written to the processor yet, so a throw here
                // still lets the handler decide every register value itself.
                try
                {
                    poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_nef_STORE0_ESP_reg0);
                }
                catch (ProcessorException e)
                {
                    // Fault on the first pop: commit only the work that precedes it, namely eax
                    // from the XOR helper, the flags of the esp addition and esp after that
                    // addition. No popped register is written.
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    // The original esp, routed through a helper, serves as the second operand that
                    // the carry, aux and overflow helpers compare against the sum.
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    // esp is left at the adjusted value, the address of the pop that failed, so a
                    // restarted pop reads the same slot again.
                    processor.esp = esp_nef_STORE0_ESP_reg0;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // Moves eip 5 bytes past its value at block entry, which is where the failing
                    // pop starts. Each later handler adds one more byte: 6, 7, 8, 9 and 10.
                    processor.eip += 5;
                    // Raised only after all registers are stored, so the exception handler sees
                    // the committed state; returning straight away prevents any later step from
                    // running.
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // Advances the stack address past the slot just read; the POP helper receives the
                // same address the value came from, and its result becomes the base for the next
                // read.
                esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_nef_STORE0_ESP_reg0));
                try
                {
                    // Second read, taken at the address produced by the step above; poppedEdi is
                    // already known if this throws.
                    poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                }
                catch (ProcessorException e)
                {
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    // The second handler now also commits edi from the first pop. esp stays at the
                    // address of the failing second pop rather than past it.
                    edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    processor.edi = edi_nef_STORE0_EDI_reg0;
                    processor.esp = esp_nef_STORE1_ESP_reg1;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // One byte further than the first handler, matching one completed one-byte
                    // step between the two faulting points.
                    processor.eip += 6;
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // Same advance as before, chained from the previous address. The variable is
                // overwritten each time, so reordering these assignments would shift every later
                // stack slot.
                esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1));
                try
                {
                    // Third read; the handler below commits edi and esi but not edx.
                    poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                }
                catch (ProcessorException e)
                {
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                    edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    processor.edi = edi_nef_STORE0_EDI_reg0;
                    processor.esi = esi_nef_STORE0_ESI_reg0;
                    processor.esp = esp_nef_STORE1_ESP_reg1;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // Offset 7 from block entry, the start of the third pop.
                    processor.eip += 7;
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // Chains the stack address forward once more before the fourth read.
                esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1));
                try
                {
                    // Fourth read; on failure, edi, esi and edx are committed and ecx is not.
                    poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                }
                catch (ProcessorException e)
                {
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                    esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                    edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    processor.edi = edi_nef_STORE0_EDI_reg0;
                    processor.esi = esi_nef_STORE0_ESI_reg0;
                    processor.esp = esp_nef_STORE1_ESP_reg1;
                    processor.edx = edx_nef_STORE0_EDX_reg0;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // Offset 8 from block entry, the start of the fourth pop.
                    processor.eip += 8;
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // Chains the stack address forward before the fifth and last register pop.
                esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1));
                try
                {
                    // Fifth read; on failure, the four earlier popped registers are committed and
                    // ebx keeps its old value.
                    poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                }
                catch (ProcessorException e)
                {
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
                    edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                    esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                    edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    processor.edi = edi_nef_STORE0_EDI_reg0;
                    processor.esi = esi_nef_STORE0_ESI_reg0;
                    processor.esp = esp_nef_STORE1_ESP_reg1;
                    processor.edx = edx_nef_STORE0_EDX_reg0;
                    processor.ecx = ecx_nef_STORE0_ECX_reg0;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // Offset 9 from block entry, the start of the fifth pop.
                    processor.eip += 9;
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // After this step the address points at the slot holding the return target.
                esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1));
                try
                {
                    // Reads the new eip from the stack. A fault here commits all five popped
                    // registers and leaves esp at the return slot.
                    eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                }
                catch (ProcessorException e)
                {
                    eax = processor.eax;
                    reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                    reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                    ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
                    edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                    // ebx now appears in a handler because all five pops finished before the
                    // return read failed.
                    ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
                    esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                    edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                    cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                    zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                    processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                    processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                    processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                    processor.edi = edi_nef_STORE0_EDI_reg0;
                    processor.esi = esi_nef_STORE0_ESI_reg0;
                    processor.esp = esp_nef_STORE1_ESP_reg1;
                    processor.ebx = ebx_nef_STORE0_EBX_reg0;
                    processor.edx = edx_nef_STORE0_EDX_reg0;
                    processor.ecx = ecx_nef_STORE0_ECX_reg0;
                    processor.eax = eax_nef_STORE0_EAX_reg0;
                    // Offset 10 from block entry, the start of the final one-byte step; with
                    // getX86Length of 11 this is the last byte of the block.
                    processor.eip += 10;
                    processor.handleProtectedModeException(e);
                    return ret;
                }
                // Success path: every stack read has completed, so all values are computed and
                // then stored together with no further chance of a fault.
                eax = processor.eax;
                reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
                reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EAX_eax);
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_XOR_reg0_reg1);
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
                // The final esp comes from the return helper applied to the return slot's address,
                // not from the POP helper, so it accounts for the return's own stack adjustment.
                esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                // The flag computation here is the same as in every handler, so the flags end up
                // the same whichever commit point is reached.
                reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
                cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
                zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
                processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
                processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                // eip is replaced outright by the popped target rather than advanced by an offset,
                // so execution continues wherever the stack said.
                processor.eip = eip_hef_RET_O32_A32_ss_esp;
                processor.edi = edi_nef_STORE0_EDI_reg0;
                processor.esi = esi_nef_STORE0_ESI_reg0;
                // Written with the other registers only after every read succeeded; writing esp
                // earlier would leave a moved stack pointer behind if the return read had thrown.
                processor.esp = esp_nef_RET_O32_A32_ss_esp;
                processor.ebx = ebx_nef_STORE0_EBX_reg0;
                processor.edx = edx_nef_STORE0_EDX_reg0;
                processor.ecx = ecx_nef_STORE0_ECX_reg0;
                processor.eax = eax_nef_STORE0_EAX_reg0;
                // Returns the same 8 as the fault paths; the caller cannot tell success from a
                // handled fault by this value.
                return ret;
            }
        }
    }

    /**
     * Total bytes covered by the block. It is consistent with the handlers' eip offsets of 5 to 10
     * plus one final byte, and with the last entry 0x0B in getPositions.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Count reported for the block; it matches the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * A fresh array is built on each call, so callers may modify it without affecting later calls.
     * It has 28 entries, one for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0x98,
            0xC0,
            0x29,
            0x9B,
            0xBF,
            0xF0,
            0xA8,
            0x08,
            0x14,
            0x100,
            0xCA,
            0x204,
            0xCE,
            0x0A,
            0x204,
            0xCF,
            0x0A,
            0x204,
            0xD1,
            0x0A,
            0x204,
            0xCD,
            0x0A,
            0x204,
            0xC8,
            0x0A,
            0x02,
            0x1DB
        };
    }

    /**
     * Parallel to getMicrocodes with the same 28 entries, and the values never decrease along the
     * array. The final entries equal 0x0B, the same 11 that getX86Length returns, and a new array
     * is returned on every call.
     */
    public int[] getPositions()
    {
        return new int[]{
            0x02,
            0x02,
            0x02,
            0x02,
            0x02,
            0x05,
            0x05,
            0x05,
            0x05,
            0x05,
            0x05,
            0x06,
            0x06,
            0x06,
            0x07,
            0x07,
            0x07,
            0x08,
            0x08,
            0x08,
            0x09,
            0x09,
            0x09,
            0x0A,
            0x0A,
            0x0A,
            0x0B,
            0x0B
        };
    }

}
