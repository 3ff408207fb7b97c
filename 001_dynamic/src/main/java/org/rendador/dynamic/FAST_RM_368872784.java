/*
 * Runs one precompiled real-mode block of 16 x86 instructions spanning 21 bytes: a byte decrement
 * in memory, a chain of 16-bit pops (including a switch of SS and SP), and an interrupt return.
 * execute keeps every intermediate register, segment and flag value in locals and writes to the
 * Processor only when it leaves. On success it commits the final state. If any step throws
 * ProcessorException, the matching catch commits just what the finished instructions produced,
 * points eip at the failing instruction and passes the exception to handleRealModeException. The
 * remaining methods report the block's byte length, instruction count and a microcode listing with
 * per-entry offsets, and getDisplayString prints that listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only from the Processor it is given and the
 * static helpers of RealModeUCodeStaticMethods.
 */
public class FAST_RM_368872784 extends RealModeTemplateBlock
{
/**
 * Every exit path, successful or not, returns the same 0x10. Until an exit, cpu is only read from,
 * never written. The values threaded through locals (stack pointer, merged registers, loaded
 * segments) are what both the final commit and the handlers draw on.
 */
public int execute(Processor cpu)
{
    // Decrements the byte at DS:801, restores the registers from the stack and returns with IRET.
    // Each exception handler commits the state reached before the faulting instruction.
    Segment ds = cpu.ds;
    // The segment for the memory operand comes from the ds captured just above. That same original
    // ds is passed again later when the DS pop loads its replacement.
    Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The offset is built from base 0 and immediate 801, then passed through the 16-bit mask
    // helper. A 16-bit mask cannot change 801, which is below 65536.
    int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 801));
    // Holds the byte as read before the decrement. The decremented value is never kept: every
    // later handler recomputes it and its flags from memByte.
    int memByte;
    // The load and the store share one try, so a fault in either takes the eip+0 exit, with no
    // register or flag changed.
    try {
        memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        // The decremented byte is written to memory at once, unlike register state. If a later pop
        // faults, this write stays in place, which is why the later handlers also commit the DEC
        // flags.
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
    } catch (ProcessorException e) {
        // Adding 0 leaves eip at the block's start, because the decrement is the first instruction
        // and nothing before it completed.
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    // SS and ESP are read once here. The pops below pass their stack pointer from local to local
    // and never read cpu.esp again.
    Segment ss = cpu.ss;
    int esp = cpu.esp;
    int poppedBp;
    try {
        // First pop, whose word ends up in BP. The stack pointer is advanced only after this read
        // has succeeded.
        poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
    } catch (ProcessorException e) {
        // The decrement has completed, so its parity, auxiliary, zero, sign and overflow flags are
        // rebuilt from memByte. Carry is left alone because DEC does not change CF. These flags
        // stay the latest ones in every handler up to the IRET.
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        // 4 is the first value in getPositions, the offset just past the decrement. Adding it
        // points eip at the pop that faulted.
        cpu.eip += 4;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    // ESP after the first pop, derived from the original esp. Only handlers commit it; the success
    // path later replaces it.
    int espAfterBp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
    int poppedSi;
    try {
        poppedSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterBp);
    } catch (ProcessorException e) {
        // The first pop completed, so its word is merged into the current EBP, and ESP is
        // committed as espAfterBp.
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, poppedBp);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.ebp = ebp;
        cpu.esp = espAfterBp;
        // 5 is where the SI pop starts, just after the one-byte BP pop that began at 4.
        cpu.eip += 5;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int newSi;
    // The popped word is merged into ESI, and SI is read back from that result to feed the SS
    // load. newSi keeps the merged register for later commits and for the second SI pop.
    int siValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, poppedSi));
    Segment newSs;
    try {
        // The SS load receives the original ss, not cpu.ss. This makes no difference here, since
        // nothing has been committed yet.
        newSs = RealModeUCodeStaticMethods.ss_hef_STORE0_SS_reg0_ss(siValue, ss);
    } catch (ProcessorException e) {
        // This handler counts the SI pop as complete. It re-derives ESP past that pop from
        // espAfterBp, because the success path keeps no local for it.
        int espAfterSi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBp));
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, poppedBp);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        // From this handler on, the CLI helper's result is committed. getPositions lists a
        // single-entry instruction ending at offset 7, between the SI pop (ending at 6) and this
        // SS load. It has no handler of its own because its helper cannot throw.
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        // The interrupt-enable flag and its Soon copy are always given the same value, here and in
        // the final commit.
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = ebp;
        cpu.esp = espAfterSi;
        // 7 is where the SS load starts, so both the SI pop and the single-entry step before it
        // count as finished.
        cpu.eip += 7;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int newBp;
    // Derives ESP past the SI pop, then stores the merged BP into it through the SP helper, so the
    // remaining pops run on the stack given by the popped BP. newBp is captured inside the same
    // expression for later commits. This step is not in a try, so no handler has eip at offset 9.
    int newSp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBp)),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, poppedBp)));
    int poppedAx;
    try {
        // First read from the new stack, going to AX. From here on every read uses newSs together
        // with a pointer derived from newSp.
        poppedAx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, newSp);
    } catch (ProcessorException e) {
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // newSs is committed from here on because the SS load completed. 11 is the start of this
        // pop, which follows the non-faulting SP step spanning 9 to 11.
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = newBp;
        cpu.esp = newSp;
        cpu.eip += 11;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    // Each later pop repeats this pattern: advance the pointer from the previous one, then read
    // the next word through newSs. A fault commits every earlier merge and sets eip to the failing
    // pop's start.
    int espAfterAx = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(newSp));
    int poppedBx;
    try {
        poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterAx);
    } catch (ProcessorException e) {
        // AX is committed only in handlers reached after its pop succeeded. The merge uses cpu.eax
        // because AX has not been written earlier in the block.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = newBp;
        // The committed ESP is the pointer after the last finished pop, not the one whose read
        // failed.
        cpu.esp = espAfterAx;
        cpu.eax = eax;
        cpu.eip += 12;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterBx = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterAx));
    int poppedCx;
    try {
        poppedCx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterBx);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        // The set of committed general registers grows by one per completed pop: here AX and BX.
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = newBp;
        cpu.esp = espAfterBx;
        cpu.ebx = ebx;
        cpu.eax = eax;
        // 13 is the start of the CX pop. Handler offsets rise by one from 11 because each of these
        // pops is one byte.
        cpu.eip += 13;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterCx = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBx));
    int poppedDx;
    try {
        poppedDx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterCx);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        // CX joins the committed registers now that its pop has finished.
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = newBp;
        cpu.esp = espAfterCx;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 14;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterDx = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterCx));
    int poppedSecondSi;
    try {
        // Second pop into SI, whose merge must build on newSi rather than cpu.esi, since the first
        // SI pop has not been written to cpu.
        poppedSecondSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterDx);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.esi = newSi;
        cpu.ebp = newBp;
        cpu.esp = espAfterDx;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 15;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterSecondSi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDx));
    int poppedDi;
    try {
        poppedDi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterSecondSi);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        // ESI is merged onto newSi, the register after the first SI pop, so its upper bits come
        // from that value and not from anything recomputed.
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        // The committed ESI now carries the second SI pop, replacing newSi, which earlier handlers
        // committed.
        cpu.esi = esi;
        cpu.ebp = newBp;
        cpu.esp = espAfterSecondSi;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 16;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterDi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterSecondSi));
    int poppedSecondBp;
    try {
        // Second pop into BP. At commit time it is merged onto newBp, which already holds the
        // first BP pop.
        poppedSecondBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterDi);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = newBp;
        cpu.esp = espAfterDi;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 17;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterSecondBp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDi));
    Segment newDs;
    try {
        // The word read and the DS load share one try, so a fault in either leaves DS as it was.
        // The original ds is passed as the segment being replaced.
        newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterSecondBp), ds);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        // EBP now combines the second BP pop with newBp. Earlier handlers committed newBp alone.
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newBp, poppedSecondBp);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = espAfterSecondBp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 18;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterDs = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterSecondBp));
    Segment newEs;
    try {
        // The ES load receives cpu.es directly; nothing in the block writes ES before this point.
        newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(newSs, espAfterDs), cpu.es);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newBp, poppedSecondBp);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        // DS is committed only from this handler on, after its pop completed.
        cpu.ds = newDs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = espAfterDs;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        cpu.eip += 19;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    int espAfterEs = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDs));
    int newEip;
    Segment newCs;
    int poppedFlags;
    try {
        // All three reads receive the same espAfterEs, so the helpers decide which stack word each
        // takes. They share one try, so a fault in any of them leaves CS, eip and the flags as
        // they were before the IRET.
        newEip = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(newSs, espAfterEs);
        newCs = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, newSs, espAfterEs);
        poppedFlags = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(newSs, espAfterEs);
    } catch (ProcessorException e) {
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newBp, poppedSecondBp);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_CLI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(memByte));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every segment committed so far is written, but CS keeps its value because the IRET did
        // not finish.
        cpu.ss = newSs;
        cpu.ds = newDs;
        cpu.es = newEs;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = espAfterEs;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        // 20 is the start of the IRET, the last instruction. It ends at 21, the block length.
        cpu.eip += 20;
        cpu.handleRealModeException(e);
        return 0x10;
    }
    // Success path. Intermediate results that later steps overwrite are folded into the merges
    // rather than written on their own: the first BP and SI pops, the DEC flags and the CLI
    // result.
    int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, poppedAx);
    int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, poppedCx);
    int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
    int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
    // The final ESP is computed from espAfterEs by the IRET helper, not by chaining single-pop
    // steps as before.
    int espAfterIret = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(espAfterEs);
    int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newBp, poppedSecondBp);
    int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(newSi, poppedSecondSi);
    int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
    // Every flag, including carry, trap, direction, nested task and IOPL, is taken from the popped
    // flags word. This replaces the DEC flags and the cleared interrupt flag that the handlers
    // commit.
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean tflag = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean dflag = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    boolean ntflag = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(poppedFlags);
    int iopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(poppedFlags);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.ss = newSs;
    cpu.ds = newDs;
    cpu.es = newEs;
    // CS is assigned only on this path; no handler changes it.
    cpu.cs = newCs;
    cpu.eflagsIOPrivilegeLevel = iopl;
    cpu.eflagsNestedTask = ntflag;
    cpu.eflagsDirection = dflag;
    cpu.setOverflowFlag(oflag);
    cpu.eflagsInterruptEnable = iflag;
    cpu.eflagsInterruptEnableSoon = iflag;
    cpu.eflagsTrap = tflag;
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    // eip is replaced by the popped value rather than advanced, so execution continues at the IRET
    // target.
    cpu.eip = newEip;
    cpu.edi = edi;
    cpu.esi = esi;
    cpu.ebp = ebp;
    cpu.esp = espAfterIret;
    cpu.ebx = ebx;
    cpu.edx = edx;
    cpu.ecx = ecx;
    cpu.eax = eax;
    return 0x10;
}

/**
 * Byte length of the emulated code. It equals the last value in getPositions and is one more than
 * 20, the IRET's start used by the last handler.
 */
public int getX86Length() {
    return 21;
}
/**
 * Number of emulated instructions. getPositions holds exactly 16 distinct values (4, 5, 6, 7, 9,
 * 11, then 12 through 21), one per instruction.
 */
public int getX86Count() {
    return 16;
}

/**
 * Builds a new 50-entry array on every call. Entries pair by index with the 50-entry array from
 * getPositions.
 */
public int[] getMicrocodes() {
    int[] tempReturn = new int[50];
    tempReturn[0] = 14;
    tempReturn[1] = 49;
    tempReturn[2] = 801;
    tempReturn[3] = 1;
    tempReturn[4] = 22;
    tempReturn[5] = 77;
    tempReturn[6] = 66;
    tempReturn[7] = 150;
    tempReturn[8] = 0;
    tempReturn[9] = 11;
    tempReturn[10] = 17;
    tempReturn[11] = 10;
    tempReturn[12] = 11;
    tempReturn[13] = 40;
    tempReturn[14] = 10;
    tempReturn[15] = 135;
    tempReturn[16] = 48;
    tempReturn[17] = 141;
    tempReturn[18] = 31;
    tempReturn[19] = 33;
    tempReturn[20] = 11;
    tempReturn[21] = 12;
    tempReturn[22] = 10;
    tempReturn[23] = 11;
    tempReturn[24] = 15;
    tempReturn[25] = 10;
    tempReturn[26] = 11;
    tempReturn[27] = 29;
    tempReturn[28] = 10;
    tempReturn[29] = 11;
    tempReturn[30] = 42;
    tempReturn[31] = 10;
    tempReturn[32] = 11;
    tempReturn[33] = 40;
    tempReturn[34] = 10;
    tempReturn[35] = 11;
    tempReturn[36] = 47;
    tempReturn[37] = 10;
    tempReturn[38] = 11;
    tempReturn[39] = 17;
    tempReturn[40] = 10;
    tempReturn[41] = 11;
    tempReturn[42] = 37;
    tempReturn[43] = 10;
    tempReturn[44] = 11;
    tempReturn[45] = 55;
    tempReturn[46] = 10;
    tempReturn[47] = 2;
    tempReturn[48] = 106;
    tempReturn[49] = 118;
    return tempReturn;
}

/**
 * For the microcode at the same index, gives the offset just past the instruction it belongs to.
 * Values never decrease, start at 4 after the first instruction and end at 21, the block length.
 * The run of nine 4s covers the decrement, and most later instructions take three entries.
 */
public int[] getPositions() {
    int[] tempReturn = new int[50];
    tempReturn[0] = 4;
    tempReturn[1] = 4;
    tempReturn[2] = 4;
    tempReturn[3] = 4;
    tempReturn[4] = 4;
    tempReturn[5] = 4;
    tempReturn[6] = 4;
    tempReturn[7] = 4;
    tempReturn[8] = 4;
    tempReturn[9] = 5;
    tempReturn[10] = 5;
    tempReturn[11] = 5;
    tempReturn[12] = 6;
    tempReturn[13] = 6;
    tempReturn[14] = 6;
    tempReturn[15] = 7;
    tempReturn[16] = 9;
    tempReturn[17] = 9;
    tempReturn[18] = 11;
    tempReturn[19] = 11;
    tempReturn[20] = 12;
    tempReturn[21] = 12;
    tempReturn[22] = 12;
    tempReturn[23] = 13;
    tempReturn[24] = 13;
    tempReturn[25] = 13;
    tempReturn[26] = 14;
    tempReturn[27] = 14;
    tempReturn[28] = 14;
    tempReturn[29] = 15;
    tempReturn[30] = 15;
    tempReturn[31] = 15;
    tempReturn[32] = 16;
    tempReturn[33] = 16;
    tempReturn[34] = 16;
    tempReturn[35] = 17;
    tempReturn[36] = 17;
    tempReturn[37] = 17;
    tempReturn[38] = 18;
    tempReturn[39] = 18;
    tempReturn[40] = 18;
    tempReturn[41] = 19;
    tempReturn[42] = 19;
    tempReturn[43] = 19;
    tempReturn[44] = 20;
    tempReturn[45] = 20;
    tempReturn[46] = 20;
    tempReturn[47] = 21;
    tempReturn[48] = 21;
    tempReturn[49] = 21;
    return tempReturn;
}

/**
 * Starts with toString() on its own line, then writes one "index: value" line per entry of a fresh
 * getMicrocodes array, giving 50 lines after the header.
 */
public String getDisplayString() {
    StringBuilder builder = new StringBuilder();

    builder.append(toString()).append('\n');
    int[] microcodes = getMicrocodes();

    for (int i = 0; i < microcodes.length; i++)
        builder.append(i).append(": ").append(microcodes[i]).append('\n');

    return builder.toString();
}
}
