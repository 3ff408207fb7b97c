/*
 * Emulates a fixed straight-line run of nine x86 instructions in protected mode as one Java
 * method, so they run in a single call. execute reads guest memory and the stack through
 * ProtectedModeUCodeStaticMethods helpers and keeps every new register and flag value in locals.
 * It writes them to the Processor only at the end or in a fault handler. Each helper that can
 * throw ProcessorException sits in its own try; its handler commits the results of the
 * instructions that finished before it, moves eip to the faulting instruction's start offset and
 * hands the exception to handleProtectedModeException. getMicrocodes and getPositions describe the
 * same block as two parallel 34-entry arrays, and getX86Length and getX86Count give its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One generated block; all its behaviour is fixed in code, and the class holds no fields of its
 * own.
 */
public class FAST_PM__1458457018 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole block against cpu and returns the instruction count; cpu fields are read
     * freely but only written at the end or in a catch block.
     */
    public int execute(Processor cpu)
    {
// The same fixed 9 is returned on every exit path, including the fault exits.
int nExecutedX86Instructions = 9;
Segment seg0;
// seg0 keeps the DS segment read at block entry, so the later store goes through that same segment
// object.
Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0 = cpu.ds);
int addr0;
int reg0;
// The address is base 0 plus the immediate 2228544; the store at the third instruction rebuilds
// the same address from MEM_RESET plus the same immediate.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
try{
// The block's first memory read; if it faults, nothing has finished, so the handler commits no
// register and eip += 0 leaves eip at the block's start.
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, addr0);
}catch(ProcessorException e){
// on a fault, only the state of the instructions completed so far is committed
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
// The value just read is the new EBP, held only in this local until a commit writes cpu.ebp.
int loadedEbp = reg0;
// Reuses the DS segment captured at entry instead of re-reading cpu.ds.
Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228544);
// Passing loadedEbp through STORE0_EBP and LOAD0_EBP yields loadedEbp again, so the dword read
// from the address is what gets written back to it.
int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp));
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddr, storeValue);
}catch(ProcessorException e){
// The first two instructions have finished (they end at offsets 6 and 8 in getPositions), so only
// eax and ebp are committed, and eip += 8 points at the store. Flags stay untouched because the
// addition has not run yet.
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228544);
cpu.ebp = sebp;
cpu.eax = seax;
cpu.eip += 8;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
// SS is read once here; every pop and the final return go through this same segment.
Segment ss = cpu.ss;
int espBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
// espSum is esp plus 4, with Java int wrap-around: esp 4096 gives 4100, and esp -4 gives 0. The
// flag helpers below use it.
int espSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espBefore, immediate);
int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(espSum);
int poppedEbp;
try{
// The first pop reads at esp0, the stack pointer after the addition; the stack pointer past this
// pop is only computed after the read succeeds.
poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
}catch(ProcessorException e){
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
int reg2;
// The six arithmetic flags are derived only from espBefore, immediate, espSum and reg2 (derived
// from espBefore). The identical computation is repeated in each later handler and before the
// final commit, so the flags reach cpu only when a commit happens.
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.ebp = sebp;
// esp is committed as esp0, the value after the addition but before the faulting pop, and eip +=
// 17 is that pop's start offset.
cpu.esp = esp0;
cpu.eax = seax;
cpu.eip += 17;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
// The next stack pointer comes from a separate POP helper given esp0; only the value read (the hef
// call) is inside a try.
int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
int poppedEdi;
try{
poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
}catch(ProcessorException e){
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
// The first pop finished, so ebp is now committed from poppedEbp rather than loadedEbp, and esp
// from esp1.
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int reg2;
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.ebp = sebp;
cpu.esp = esp1;
cpu.eax = seax;
cpu.eip += 18;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
int poppedEsi;
try{
poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
}catch(ProcessorException e){
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
// Each completed pop adds one register to the commit set: edi here, esi in the next handler, ecx
// in the return handler.
int sedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int reg2;
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.edi = sedi;
cpu.ebp = sebp;
cpu.esp = esp2;
cpu.eax = seax;
cpu.eip += 19;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
// esp3 chains from esp2 the same way, so every pop reads at the stack pointer left by the one
// before it.
int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
int poppedEcx;
try{
poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
}catch(ProcessorException e){
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int sesi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int sedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int reg2;
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.edi = sedi;
cpu.esi = sesi;
cpu.ebp = sebp;
cpu.esp = esp3;
cpu.eax = seax;
cpu.eip += 20;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
int returnEip;
try{
// The return target is read at esp4; on a fault, eip += 21 points at the return, the block's last
// instruction, which starts one byte before its end at 22.
returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
}catch(ProcessorException e){
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
// Every instruction before the return has finished here, so ecx joins the commit set with the
// popped value.
int secx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int sesi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int sedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int reg2;
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
cpu.edi = sedi;
cpu.esi = sesi;
cpu.ebp = sebp;
cpu.esp = esp4;
cpu.ecx = secx;
cpu.eax = seax;
cpu.eip += 21;
cpu.handleProtectedModeException(e);
return nExecutedX86Instructions;
}
// cpu.ecx still holds its value from block entry, because secx is only written to cpu.ecx further
// down. eax therefore takes the old ecx, and committing ecx before this read would change eax.
int seax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
int secx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
// The final esp comes from the RET helper applied to esp4, not from esp4 itself.
int sesp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
int sebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int sesi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int sedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int reg2;
// Flags are computed once more from the same inputs so that a normal exit commits the same flag
// values a fault after the addition would.
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore));
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setAuxiliaryCarryFlag(af);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
// eip is set outright to the return target, unlike the handlers, which add a byte offset.
cpu.eip = returnEip;
cpu.edi = sedi;
cpu.esi = sesi;
cpu.ebp = sebp;
cpu.esp = sesp;
cpu.ecx = secx;
cpu.eax = seax;
return nExecutedX86Instructions;
}
    /**
     * 22 equals the last entry of getPositions, the byte offset where the final instruction ends.
     */
    public int getX86Length()
    {
        return 22;
    }
    /**
     * 9 matches nExecutedX86Instructions and the nine distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 9;
    }
    public int[] getMicrocodes()
    {
        // Entry i of this array and entry i of getPositions describe the same micro-operation, so
        // both arrays must keep 34 entries in the same order.
        int[] results = new int[34];
        int microIndex = 0;
        results[microIndex++] = 14;
        results[microIndex++] = 229;
        results[microIndex++] = 320;
        results[microIndex++] = 169;
        results[microIndex++] = 257;
        results[microIndex++] = 0;
        results[microIndex++] = 203;
        results[microIndex++] = 155;
        results[microIndex++] = 241;
        results[microIndex++] = 14;
        results[microIndex++] = 229;
        results[microIndex++] = 320;
        results[microIndex++] = 161;
        results[microIndex++] = 0;
        results[microIndex++] = 240;
        results[microIndex++] = 168;
        results[microIndex++] = 4;
        results[microIndex++] = 20;
        results[microIndex++] = 256;
        results[microIndex++] = 202;
        results[microIndex++] = 516;
        results[microIndex++] = 257;
        results[microIndex++] = 10;
        results[microIndex++] = 516;
        results[microIndex++] = 206;
        results[microIndex++] = 10;
        results[microIndex++] = 516;
        results[microIndex++] = 207;
        results[microIndex++] = 10;
        results[microIndex++] = 516;
        results[microIndex++] = 205;
        results[microIndex++] = 10;
        results[microIndex++] = 2;
        results[microIndex++] = 475;
        return results;
    }
    public int[] getPositions()
    {
        // Each entry is the end offset of the x86 instruction its micro-operation belongs to. The
        // distinct values are 6, 8, 14, 17, 18, 19, 20, 21 and 22, so the handler offsets 8 and 17
        // through 21 equal the previous instruction's end, the start of the faulting one.
        int[] results = new int[34];
        int microIndex = 0;
        results[microIndex++] = 6;
        results[microIndex++] = 6;
        results[microIndex++] = 6;
        results[microIndex++] = 6;
        results[microIndex++] = 6;
        results[microIndex++] = 6;
        results[microIndex++] = 8;
        results[microIndex++] = 8;
        results[microIndex++] = 14;
        results[microIndex++] = 14;
        results[microIndex++] = 14;
        results[microIndex++] = 14;
        results[microIndex++] = 14;
        results[microIndex++] = 14;
        results[microIndex++] = 17;
        results[microIndex++] = 17;
        results[microIndex++] = 17;
        results[microIndex++] = 17;
        results[microIndex++] = 17;
        results[microIndex++] = 17;
        results[microIndex++] = 18;
        results[microIndex++] = 18;
        results[microIndex++] = 18;
        results[microIndex++] = 19;
        results[microIndex++] = 19;
        results[microIndex++] = 19;
        results[microIndex++] = 20;
        results[microIndex++] = 20;
        results[microIndex++] = 20;
        results[microIndex++] = 21;
        results[microIndex++] = 21;
        results[microIndex++] = 21;
        // The last two micro-operations belong to the return, which ends at offset 22, the value
        // getX86Length returns.
        results[microIndex++] = 22;
        results[microIndex++] = 22;
        return results;
    }
}
