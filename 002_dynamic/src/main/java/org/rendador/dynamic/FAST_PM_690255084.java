/*
 * Replays a fixed run of seven x86 instructions, ten bytes long, as one protected-mode block: copy
 * ECX into EAX, add 8 to ESP, four 32-bit pops into EBP, EDI, ESI and ECX, then a return.
 * getMicrocodes and getPositions describe the block to its template base class by pairing each
 * microcode with the byte offset its instruction ends at. execute does the same work directly
 * against the Processor. It keeps every new register value in locals and writes the Processor only
 * on exit, so a stack fault leaves only the instructions before the faulting one visible, with eip
 * at the start of the faulting one.
 */
package org.rendador.dynamic;

public class FAST_PM_690255084 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {


    /**
     * Total byte length of the block, equal to the last entry, 10, in getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    /**
     * Number of guest instructions covered; execute returns this same value, 7, from every exit
     * path, including those that pass a fault to the processor.
     */
    public int getX86Count() {
        return 7;
    }



    public int[] getMicrocodes() {
        // One entry per microcode, 22 in all, in execution order; getPositions must keep the same
        // length and stay index-aligned with this array.
        int[] ucodes = new int[22];
        ucodes[0] = 203;
ucodes[1] = 155;
ucodes[2] = 240;
ucodes[3] = 168;
ucodes[4] = 8;
ucodes[5] = 20;
ucodes[6] = 256;
ucodes[7] = 202;
ucodes[8] = 516;
ucodes[9] = 257;
ucodes[10] = 10;
ucodes[11] = 516;
ucodes[12] = 206;
ucodes[13] = 10;
ucodes[14] = 516;
ucodes[15] = 207;
ucodes[16] = 10;
ucodes[17] = 516;
ucodes[18] = 205;
ucodes[19] = 10;
ucodes[20] = 2;
ucodes[21] = 475;
return ucodes;
    }

    /**
     * For the microcode at the same index, the byte offset within the block at which its x86
     * instruction ends. The distinct values 2, 5, 6, 7, 8, 9 and 10 mark the seven instruction
     * boundaries. Each catch block in execute advances eip by the boundary just before the
     * faulting instruction; for example, the first pop ends at 6, so its fault leaves eip at block
     * start plus 5.
     */
    public int[] getPositions() {
        int[] ucodes = new int[22];
        ucodes[0] = 2;
        ucodes[1] = 2;
        ucodes[2] = 5;
        ucodes[3] = 5;
        ucodes[4] = 5;
        ucodes[5] = 5;
        ucodes[6] = 5;
        ucodes[7] = 5;
        ucodes[8] = 6;
        ucodes[9] = 6;
        ucodes[10] = 6;
        ucodes[11] = 7;
        ucodes[12] = 7;
        ucodes[13] = 7;
        ucodes[14] = 8;
        ucodes[15] = 8;
        ucodes[16] = 8;
        ucodes[17] = 9;
        ucodes[18] = 9;
        ucodes[19] = 9;
        ucodes[20] = 10;
        ucodes[21] = 10;
        return ucodes;
    }

    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int executed = 7;
        // Stack segment read once and handed to every pop and return helper below.
        org.rendador.emulator.processor.Segment ss = cpu.ss;
        
// reg0 keeps the ESP value from block entry; it feeds the add and, through reg2, the flag
// calculation on every exit path.
int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
// Entry ESP plus 8; for example, an entry ESP of 0x1000 gives sum and esp0 of 0x1008, the stack
// pointer handed to the first pop.
int sum = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
int esp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
// Each pop is split into a value read that may throw ProcessorException and a later ESP update, so
// the new ESP is only computed once the read has succeeded.
int ebpValue;
try {
ebpValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
}
catch(org.rendador.emulator.processor.ProcessorException e) {
// EAX takes the block-entry ECX; reading cpu.ecx here still gives that value because ECX is only
// written to the Processor at the normal exit, after its pop.
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
// The ADD flags are derived from reg1, reg2 and sum on each exit path, not once up front; the pops
// and return that follow the add leave flags alone, so these are the flags the Processor ends
// with.
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
// First pop faulted: only the move and the add are committed, ESP stays at esp0 and eip moves 5
// bytes to the start of the faulting pop.
cpu.esp = esp0;
cpu.eax = eax;
cpu.eip += 5;
// Called after every register write on this path, so the processor handles the fault with the
// state as of the faulting instruction's start.
cpu.handleProtectedModeException(e);
return executed;
}
// ESP after the first pop, computed only once the read above has not thrown.
int esp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
int ediValue;
try {
ediValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
}
catch(org.rendador.emulator.processor.ProcessorException e) {
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
// Second pop faulted: the value from the first pop is now committed to EBP as well, with ESP as it
// was after that pop and eip 6 bytes in.
int ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
cpu.ebp = ebp;
cpu.esp = esp1;
cpu.eax = eax;
cpu.eip += 6;
cpu.handleProtectedModeException(e);
return executed;
}
// ESP after the second pop, from the same helper used for every pop's stack update.
int esp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
int esiValue;
try {
esiValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
}
catch(org.rendador.emulator.processor.ProcessorException e) {
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
// Third pop faulted: EDI joins the committed registers, ESP is esp2 and eip is 7 bytes in.
int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
cpu.edi = edi;
cpu.ebp = ebp;
cpu.esp = esp2;
cpu.eax = eax;
cpu.eip += 7;
cpu.handleProtectedModeException(e);
return executed;
}
int esp3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
int ecxValue;
try {
ecxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
}
catch(org.rendador.emulator.processor.ProcessorException e) {
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
// Fourth pop faulted: ESI is committed too, ESP is esp3 and eip is 8 bytes in; ECX keeps its entry
// value because its pop did not finish.
int esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
cpu.edi = edi;
cpu.esi = esi;
cpu.ebp = ebp;
cpu.esp = esp3;
cpu.eax = eax;
cpu.eip += 8;
cpu.handleProtectedModeException(e);
return executed;
}
// ESP after the fourth pop, the stack pointer the return helpers work from.
int esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
int returnEip;
try {
// Return target read from the stack via esp4; this read can throw just like the pops.
returnEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
}
catch(org.rendador.emulator.processor.ProcessorException e) {
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
// Return faulted: all four popped values, including ECX, are committed, ESP stays at esp4 and eip
// points at the return itself, 9 bytes in.
int ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
int ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
int esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
cpu.edi = edi;
cpu.esi = esi;
cpu.ebp = ebp;
cpu.esp = esp4;
cpu.ecx = ecx;
cpu.eax = eax;
cpu.eip += 9;
cpu.handleProtectedModeException(e);
return executed;
}
// Normal exit: the same commits as the fault paths, plus the ESP the return helper derives from
// esp4.
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
// Computed only here, after the return target was read without a fault, so no fault path ever
// commits this ESP.
int espAfterRet = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
int ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
int esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
cpu.setSignFlag(flag4);
cpu.setZeroFlag(flag3);
cpu.setAuxiliaryCarryFlag(flag2);
cpu.setParityFlag(flag1);
cpu.setCarryFlag(flag0);
// eip is replaced by the popped return target rather than advanced by getX86Length, because the
// block ends in a control transfer.
cpu.eip = returnEip;
cpu.edi = edi;
cpu.esi = esi;
cpu.ebp = ebp;
cpu.esp = espAfterRet;
// ECX takes the popped value, while EAX holds the entry ECX captured at the top of this path, so
// these two writes can come in either order.
cpu.ecx = ecx;
cpu.eax = eax;


        // Same count as every fault path: all seven instructions have been applied.
        return executed;

    }


    }
